// Stand-in for MultiContactPicker's ContactResult (com.wafflecopter.multicontactpicker, no registry
// serves it): a picked contact's name and numbers, parcelable so a result intent can carry it.
package com.wafflecopter.multicontactpicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.wafflecopter.multicontactpicker.RxContacts.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

public class ContactResult implements Parcelable {

    /**
     * Only the name and numbers are kept here; the library's result also carries the contact's id
     * and e-mail addresses.
     */
    private final String displayName;
    private final List<PhoneNumber> phoneNumbers;

    public ContactResult(String displayName, List<PhoneNumber> phoneNumbers) {
        this.displayName = displayName;
        this.phoneNumbers = phoneNumbers;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeTypedList(phoneNumbers);
    }

    public static final Creator<ContactResult> CREATOR = new Creator<ContactResult>() {
        @Override
        public ContactResult createFromParcel(Parcel in) {
            String name = in.readString();
            List<PhoneNumber> numbers = new ArrayList<>();
            in.readTypedList(numbers, PhoneNumber.CREATOR);
            return new ContactResult(name, numbers);
        }

        @Override
        public ContactResult[] newArray(int size) {
            return new ContactResult[size];
        }
    };
}
