/*
 * Parses a staff JSON string given to the constructor into StaffMessageModel objects.
 * parseJSONforStaff reads the "Staff_detail" array, copies each element's Image, Name,
 * Qualification and Position strings into a new model, appends it to an instance list and returns
 * that list. The same four values also land in fields that the getters read. After a parse, the
 * getters therefore give the last element's values; before any parse they give null.
 */
package com.pelsator.schoolapp.school_management.adminApp.SetGetClass;

import android.util.Log;

import com.pelsator.schoolapp.school_management.adminApp.model.StaffMessageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseJSONForStaff {

    private static final String KEY_ID = "D_Id";
    public String image;
    private static final String KEY_IMG = "Image";
private static final String KEY_NAME="Name";
private static final String KEY_QUALY="Qualification";
    private static final String KEY_POSITION="Position";
    private String namestaf;
    private String qualystaf;
    private String position;
    private String json;
    private String tp;
    /**
     * This list lives as long as the instance, so a second parse call on the same object appends
     * every entry again.
     */
    private ArrayList<StaffMessageModel> usersArrayStaff = new ArrayList<>();
    private JSONArray users = null;

    public ParseJSONForStaff(String JSONString) {
        this.json = JSONString;
    }



    /**
     * Returns the Qualification value of the last parsed element.
     */
    public String getDescription() {
        return qualystaf;
    }

    public String getImage() {
        return image;
    }
public  String getname(){
    return namestaf;
}
    public String getPosition() {
        return position;
    }



    /**
     * Any failure is caught and logged: malformed JSON, a missing "Staff_detail" key, or an
     * element without one of the four keys. The entries built before the failure are still
     * returned, and an empty array returns an empty list.
     */
    public ArrayList<StaffMessageModel> parseJSONforStaff() {
        JSONObject jsonObject = null;


        try {
            jsonObject = new JSONObject(json);
            JSONArray staffArray = jsonObject.getJSONArray("Staff_detail");
            for (int i = 0; i <staffArray.length(); i++) {
                JSONObject jobjd = staffArray.getJSONObject(i);


                StaffMessageModel managestafflist = new StaffMessageModel();

                // These fields are overwritten on each pass, so after three elements they hold the
                // third element's values.
                image = jobjd.getString(KEY_IMG);
                namestaf = jobjd.getString(KEY_NAME);
                qualystaf = jobjd.getString(KEY_QUALY);
                position = jobjd.getString(KEY_POSITION);


                managestafflist.setStaffName(namestaf);
                managestafflist.setStaffImg(image);
                managestafflist.setStaffQualy(qualystaf);
                managestafflist.setPosition(position);
                usersArrayStaff.add(managestafflist);

            }

        } catch (Exception e) {
            Log.e("Exception json parsing", e.toString());
        }
        return usersArrayStaff;
    }


}
