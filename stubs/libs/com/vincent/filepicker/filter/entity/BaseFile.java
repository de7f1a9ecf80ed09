// Stand-in for MultiTypeFilePicker's BaseFile (com.vincent.filepicker, no registry serves it): a picked
// file's name and path, parcelable so a result intent can carry it.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseFile implements Parcelable {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    static <T extends BaseFile> T read(Parcel in, T file) {
        file.setName(in.readString());
        file.setPath(in.readString());
        return file;
    }
}
