/*
 * Shows all students in a RecyclerView whose rows can be narrowed by a name search; a row can open
 * the student's profile or the phone dialer. The constructor's list is kept as contactList and the
 * shown list as contactListFiltered. Both start as the same object, and getFilter replaces
 * contactListFiltered with the matching rows, which getItemCount and onBindViewHolder then read.
 * Shared Constants values choose the row layout and decide whether mobile numbers and the call
 * button appear. The context must be a BaseActivity, because binding casts it to set each name's
 * font.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllStudents;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentProfileMenu;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.util.ArrayList;
import java.util.List;

public class AdapterStudentAll extends RecyclerView.Adapter<AdapterStudentAll.MyViewHolder> implements Filterable {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name, tv_divition, tv_r_no, tv_cast;
        TextView std, tv_r, tv_phoine, tv_dob;
        LinearLayout item_cart;
        TextView tv_call;
        ImageView profile_image, et_mobile;

        public MyViewHolder(View view) {
            super(view);
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_divition = (TextView) view.findViewById(R.id.tv_divition);
            tv_cast = (TextView) view.findViewById(R.id.tv_cast);
            tv_phoine = (TextView) view.findViewById(R.id.tv_phoine);
            tv_dob = (TextView) view.findViewById(R.id.tv_dob);
            tv_call = (TextView) view.findViewById(R.id.tv_call);
            tv_r_no = (TextView) view.findViewById(R.id.tv_r_no);
            item_cart = (LinearLayout) view.findViewById(R.id.item_cart);
            profile_image = (ImageView) view.findViewById(R.id.profile_image);
            std = (TextView) view.findViewById(R.id.std);
            tv_r = (TextView) view.findViewById(R.id.tv_r);
            et_mobile = (ImageView) view.findViewById(R.id.et_mobile);
        }
    }

    private List<GetAllStudents> contactList;
    /**
     * Starts as the same list object as contactList; only publishResults replaces it, with
     * contactList itself for an empty query or with a new list of matches.
     */
    private List<GetAllStudents> contactListFiltered;
    private ContactsAdapterListener listener;
    private Context context;

    /**
     * Both fields keep the caller's list by reference, so with no filter active, changes the
     * caller makes to that list appear on the next redraw.
     */
    public AdapterStudentAll(Context context, List<GetAllStudents> contactList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public AdapterStudentAll.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Picks the layout from Constants.LayoutTypes each time a holder is created: "1" gives
        // item_student_list and any other value gives item_std_2. Holders that already exist keep
        // their layout. onBindViewHolder uses every view the holder looks up, so both layouts must
        // contain all of those ids.
        if (Constants.LayoutTypes.equals("1")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_student_list, parent, false);
            return new AdapterStudentAll.MyViewHolder(itemView);

        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_2, parent, false);
            return new AdapterStudentAll.MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final AdapterStudentAll.MyViewHolder holder, final int position) {
        final GetAllStudents contact = contactListFiltered.get(position);

        holder.tv_student_name.setText(contactListFiltered.get(position).sName);


        // With MobileNoView "1" the real number is shown; any other value shows "-" here and also
        // hides tv_call further down.
        if (Constants.MobileNoView.equals("1")) {
            holder.tv_phoine.setText(contactListFiltered.get(position).mobile);


        } else {
            holder.tv_phoine.setText("-");
        }
        holder.tv_dob.setText(contactListFiltered.get(position).dOB);


        // et_mobile shows unless IsLoginInApp is "0"; IsLoginInApp must not be null, because
        // equals is called on it.
        if (contactListFiltered.get(position).IsLoginInApp.equals("0")) {
            holder.et_mobile.setVisibility(View.GONE);
        } else {
            holder.et_mobile.setVisibility(View.VISIBLE);
        }


        // Stores the "font" preference in the shared Constants.fontt on every bind, before this
        // row's name gets its font.
        Constants.fontt = Common.getPreferenceString(context, "font", "");
        ((BaseActivity) context).setFontTypeface(context, contactListFiltered.get(position).fontName, holder.tv_student_name);


        // For example, std "5", div "A" and rollno "12" give "STD: 5(A)    Roll NO:12".
        holder.tv_cast.setText("STD: " + contactListFiltered.get(position).std + "(" + contactListFiltered.get(position).div
                + ")    Roll NO:" + contactListFiltered.get(position).rollno);

        holder.std.setText(contactListFiltered.get(position).std);
        holder.tv_r.setText(contactListFiltered.get(position).rollno);
        // The view named tv_divition receives grNo, not div.
        holder.tv_divition.setText(String.valueOf(contactListFiltered.get(position).grNo));
        // The URL is the Studnet_Photo prefix from a new URLs instance followed by the student's
        // photo name; nopicstaff shows while the image loads.
        Picasso.with(context).load(new URLs().Studnet_Photo + contactListFiltered.get(position).studentPhoto)
                .placeholder(R.drawable.nopicstaff)
                .into(holder.profile_image);


        holder.tv_r_no.setText(String.valueOf(contactListFiltered.get(position).rollno));


        // Reads the row from contactListFiltered at tap time, using the position captured at bind
        // time. Each field is sent as a String extra through String.valueOf, so a null field
        // arrives as the text "null" instead of a missing extra.
        holder.item_cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fades the tapped row from 0.2 to full opacity over 300 ms as touch feedback.
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                holder.item_cart.setAlpha(1.0f);
                holder.item_cart.startAnimation(animation1);

                String StudentsID = String.valueOf(contactListFiltered.get(position).id);
                String S_Name = String.valueOf(contactListFiltered.get(position).sName);
                String Std = String.valueOf(contactListFiltered.get(position).std);
                String GrNo = String.valueOf(contactListFiltered.get(position).grNo);
                String Div = String.valueOf(contactListFiltered.get(position).div);
                String Rollno = String.valueOf(contactListFiltered.get(position).rollno);
                String Mobile = String.valueOf(contactListFiltered.get(position).mobile);
                String Address = String.valueOf(contactListFiltered.get(position).address);
                String StandardID = String.valueOf(contactListFiltered.get(position).standardID);
                String studentPhoto = String.valueOf(contactListFiltered.get(position).studentPhoto);
                String SchoolSectionYearID = String.valueOf(contactListFiltered.get(position).schoolSectionYearID);


                Intent intent = new Intent(context, StudentProfileMenu.class);
                intent.putExtra("student_id", StudentsID);
                intent.putExtra("S_Name", S_Name);
                intent.putExtra("Std", Std);
                intent.putExtra("studentPhoto", studentPhoto);
                intent.putExtra("GrNo", GrNo);
                intent.putExtra("Div", Div);
                intent.putExtra("Rollno", Rollno);
                intent.putExtra("Mobile", Mobile);
                intent.putExtra("StandardID", StandardID);
                intent.putExtra("Address", Address);
                intent.putExtra("SchoolSectionYearID", SchoolSectionYearID);
                context.startActivity(intent);

            }
        });


        // Keeps the call button's visibility in step with the number shown above: it appears only
        // when MobileNoView is "1".
        if (Constants.MobileNoView.equals("1")) {
            holder.tv_call.setVisibility(View.VISIBLE);

        } else {
            holder.tv_call.setVisibility(View.GONE);
        }


        holder.tv_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
                animation1.setDuration(300);
                holder.tv_call.setAlpha(1.0f);
                holder.tv_call.startAnimation(animation1);


                // Checks MobileNoView again at tap time, so a value changed since binding hides
                // the button instead of dialing. ACTION_DIAL opens the dialer with the number
                // filled in but does not place the call.
                if (Constants.MobileNoView.equals("1")) {
                    holder.tv_call.setVisibility(View.VISIBLE);
                    String mobileNo = contactListFiltered.get(position).mobile;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mobileNo));
                    context.startActivity(intent);

                } else {
                    holder.tv_call.setVisibility(View.GONE);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a background worker thread, per android.widget.Filter. An empty query
                // returns the full list object itself. Otherwise each student whose sName contains
                // the query is gathered into a new list: with "Ravi", "Meena" and "Bharat", the
                // query "RA" lowers to "ra" and keeps two rows. Each sName must be non-null.
                String charString = charSequence.toString();
                List<GetAllStudents> resultList;
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<GetAllStudents> filteredList = new ArrayList<>();
                    for (GetAllStudents row : contactList) {

                        // match the student name, ignoring case or as typed
                        if (row.sName.toLowerCase().contains(charString.toLowerCase()) || row.sName.contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread with performFiltering's result. For an empty query that
                // result is the constructor's list object, so the cast needs that list to be an
                // ArrayList.
                contactListFiltered = (ArrayList<GetAllStudents>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Callback type that the constructor accepts and stores for passing a selected student.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(GetAllStudents contact);
    }

}
