/*
 * Lists absent students in a RecyclerView and hides each row that does not match the class
 * selection held in Constants. Search text narrows the list by name. Binding a shown row also
 * tallies it into the shared Constants lists and counters: its mobile number and name are added
 * when it has a usable number, and the not-found counter grows when it does not. The identity set
 * countedRows stops a row from being tallied again when it is rebound after scrolling.
 * publishResults resets the set and the shared tallies before redrawing, so the tallies cover only
 * the rows bound since the last filter result, not rows that have never scrolled into view.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllAbsentStudent;
import com.pelsator.schoolapp.school_management.adminApp.activity.StudentFullProfile;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class AdapterAbsentStudentAll extends RecyclerView.Adapter<AdapterAbsentStudentAll.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Full list as passed in; every search runs against it.
     */
    private List<GetAllAbsentStudent> contactList;
    /**
     * Rows currently shown. This starts as the same list object as contactList and is replaced on
     * each filter result.
     */
    private List<GetAllAbsentStudent> contactListFiltered;
    private ContactsAdapterListener listener;
    /**
     * Membership is by object identity, not equals, so two distinct rows with equal content are
     * each tallied, while the same row object is tallied once however often it is bound.
     */
    private final Set<GetAllAbsentStudent> countedRows = Collections.newSetFromMap(new IdentityHashMap<GetAllAbsentStudent, Boolean>());


    /**
     * Caches the views of one item_absent_student row so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name,stand,studentdiv,studentrollno;
        ImageView profile_image,iv_call;
        LinearLayout item_cart;

        public MyViewHolder(View view) {
            super(view);
            tv_student_name = view.findViewById(R.id.tv_student_name);
            profile_image = view.findViewById(R.id.profile_image);
            item_cart = view.findViewById(R.id.item_cart);
            stand=view.findViewById(R.id.stand);
            studentdiv=view.findViewById(R.id.studentdiv);
            studentrollno=view.findViewById(R.id.studentrollno);
            iv_call=view.findViewById(R.id.iv_call);
        }
    }


    /**
     * The list is kept by reference, so later changes to it by the caller show up here. The
     * listener is only stored.
     */
    public AdapterAbsentStudentAll(Context context, List<GetAllAbsentStudent> contactList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_absent_student, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The row is read from the filtered list, so positions follow what is currently shown.
        final GetAllAbsentStudent contact = contactListFiltered.get(position);

        Log.e("std", "" + Constants.STDID);
        Log.e("div", "" + Constants.Div);
        Log.e("stdiiidd", "" + Constants.SectionId);

        // In "section" mode only the section id must match. Any other value of RadioSected needs
        // standard, division and section to all match.
        if (Constants.RadioSected.equals("section")) {
            // The numeric id is turned into text for the comparison. For example, SectionId "2"
            // matches schoolSectionYearID 2.
            if (Constants.SectionId.equals(String.valueOf(contactListFiltered.get(position).schoolSectionYearID))) {
                holder.item_cart.setVisibility(View.VISIBLE);
                holder.tv_student_name.setText(contactListFiltered.get(position).sName);
                holder.stand.setText(contact.std);
                holder.studentdiv.setText(contactListFiltered.get(position).div);
                holder.studentrollno.setText(contactListFiltered.get(position).rollno);
                Log.e("mobile",""+contactListFiltered.get(position).mobile);
                // A null mobile or the text "0" counts as no number. Each matching row adds to the
                // shared lists and counters in Constants once, until the next filter result clears
                // the counting.
                boolean firstCount = countedRows.add(contact);
                if (firstCount && contactListFiltered.get(position).mobile!=null && !(contactListFiltered.get(position).mobile.equals("0"))){
                    Constants.absentStudentMobilenoList.add(contactListFiltered.get(position).mobile);
                    Constants.absentStudentNameList.add(contactListFiltered.get(position).sName);
                    Constants.AbsentStdentTotal++;
                } else if (firstCount) {
                    Constants.AbsentStdentTotalmobilenotfount++;
                }
                // The photo URL is the Studnet_Photo base with studentPhoto appended, and
                // nopicstaff is shown while it loads.
                Picasso.with(context).load(new URLs().Studnet_Photo + contactListFiltered.get(position).studentPhoto).placeholder(R.drawable.nopicstaff).into(holder.profile_image);
                ((BaseActivity) context).setFontTypeface(((BaseActivity) context).getActivity(), Constants.fontt, holder.tv_student_name);
            } else {
                // Hidden rows still count in getItemCount and are never tallied; GONE just
                // collapses their space.
                holder.item_cart.setVisibility(View.GONE);
            }

        } else {

            // For example, with STDID "5", Div "A" and SectionId "2", a row with standardID 5, div
            // "A" and section 2 is shown, and a row in division "B" is hidden.
            if (Constants.STDID.equals(String.valueOf(contactListFiltered.get(position).standardID))
                    && Constants.Div.equals(String.valueOf(contactListFiltered.get(position).div))
                    && Constants.SectionId.equals(String.valueOf(contactListFiltered.get(position).schoolSectionYearID))) {
                holder.item_cart.setVisibility(View.VISIBLE);
                holder.tv_student_name.setText(contactListFiltered.get(position).sName);
                holder.stand.setText(contact.std);
                holder.studentdiv.setText(contactListFiltered.get(position).div);
                holder.studentrollno.setText(contactListFiltered.get(position).rollno);
                Log.e("mobile",""+contactListFiltered.get(position).mobile);
                boolean firstCount = countedRows.add(contact);
                if (firstCount && contactListFiltered.get(position).mobile != null && !(contactListFiltered.get(position).mobile.equals("0"))) {
                    Constants.absentStudentMobilenoList.add(contactListFiltered.get(position).mobile);
                    Constants.absentStudentNameList.add(contactListFiltered.get(position).sName);
                    Constants.AbsentStdentTotal++;
                } else if (firstCount) {
                    Constants.AbsentStdentTotalmobilenotfount++;
                }
                Picasso.with(context).load(new URLs().Studnet_Photo + contactListFiltered.get(position).studentPhoto).placeholder(R.drawable.nopicstaff).into(holder.profile_image);
                ((BaseActivity) context).setFontTypeface(context, Constants.fontt, holder.tv_student_name);
            } else {
                holder.item_cart.setVisibility(View.GONE);
            }
        }


        // The click opens the row that was bound to this holder.
        holder.item_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                holder.item_cart.setAlpha(1.0f);
                holder.item_cart.startAnimation(alphaAnimation);
                // The id is turned into text before it is put in the intent extra.
                String student_id = "" + contact.id;
                Intent intent = new Intent(context, StudentFullProfile.class);
                intent.putExtra("student_id", student_id);
                context.startActivity(intent);
            }
        });

        // Visibility is set in both branches because holders are recycled, so an earlier state
        // would otherwise carry over.
        if (Constants.MobileNoView.equals("1")){
            holder.iv_call.setVisibility(View.VISIBLE);
            holder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                    alphaAnimation.setDuration(300);
                    holder.iv_call.setAlpha(1.0f);
                    holder.iv_call.startAnimation(alphaAnimation);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    intent.setData(Uri.parse("tel:" + contact.mobile));
                    context.startActivity(intent);
                }
            });
        } else {
            // INVISIBLE keeps the button's space, so row layout does not shift between modes.
            holder.iv_call.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // This counts hidden rows too, since matching happens only at bind time.
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GetAllAbsentStudent> result;
                // An empty query returns the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = contactList;
                } else {
                    List<GetAllAbsentStudent> filteredList = new ArrayList<>();
                    for (GetAllAbsentStudent row : contactList) {
                        // A row matches when its lower-cased name contains the lower-cased query,
                        // or its raw name contains the query as typed. For example, "ram" matches
                        // "Ramesh".
                        if (row.sName.toLowerCase().contains(charString.toLowerCase()) || row.sName.contains(charSequence))
                            filteredList.add(row);
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list, empties the shared counting and redraws every row, which
                // counts the shown rows again in onBindViewHolder.
                contactListFiltered = (ArrayList<GetAllAbsentStudent>) filterResults.values;
                Constants.absentStudentMobilenoList.removeAll(Constants.absentStudentMobilenoList);
                Constants.absentStudentNameList.removeAll(Constants.absentStudentNameList);
                Constants.AbsentStdentTotal = 0;
                Constants.AbsentStdentTotalmobilenotfount = 0;
                countedRows.clear();
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Callback type that the constructor accepts.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(GetAllAbsentStudent contact);
    }
}
