/*
 * Lists schools in a RecyclerView, each with its name, id and logo. Typing narrows the list by
 * school name. Tapping a row's login button opens LoginActivity with that school's id, name and
 * logo as extras. getFilter builds its result from the full list, and publishResults swaps in the
 * visible list and redraws.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetAllSchool;
import com.pelsator.schoolapp.school_management.adminApp.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterAllSchools extends RecyclerView.Adapter<AdapterAllSchools.MyViewHolder> implements Filterable {

    private Context context;
    private List<GetAllSchool> contactList;
    /**
     * Rows currently shown. This starts as the same object as contactList and is replaced by each
     * filter result.
     */
    private List<GetAllSchool> contactListFiltered;
    private ContactsAdapterListener listener;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_domain, tv_btn_login;
        ImageView profile_image_school;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_domain = view.findViewById(R.id.tv_domain);
            tv_btn_login = view.findViewById(R.id.tv_btn_login);
            profile_image_school = view.findViewById(R.id.profile_image_school);
        }
    }


    /**
     * The list is kept by reference, and the listener is only stored.
     */
    public AdapterAllSchools(Context context, List<GetAllSchool> contactList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schools, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GetAllSchool contact = contactListFiltered.get(position);
        holder.tv_name.setText(contactListFiltered.get(position).name);
        // schoolId is shown in the domain field as text.
        holder.tv_domain.setText(String.valueOf(contactListFiltered.get(position).schoolId));
        String inputString = contactListFiltered.get(position).logo;
        inputString = inputString.replaceAll(" ", "%20");
        Glide.with(context).load("http://" + inputString).placeholder(R.drawable.ic_action).into(holder.profile_image_school);

        holder.tv_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                holder.tv_btn_login.setAlpha(1.0f);
                holder.tv_btn_login.startAnimation(alphaAnimation);
                // Values are read again from the filtered list at the position captured when the
                // row was bound; the notifyDataSetChanged after each filter result rebinds the
                // rows, which renews that capture.
                String domain_klk = contactListFiltered.get(position).schoolId;
                String namesch = contactListFiltered.get(position).name;
                String logo_klk = contactListFiltered.get(position).logo;
                Intent intent = new Intent(context, LoginActivity.class);
                // The extra under "Domain" carries schoolId, while "logo" gets the raw path
                // without the %20 escaping.
                intent.putExtra("Domain", domain_klk);
                intent.putExtra("NameSchoolmain", namesch);
                intent.putExtra("logo", logo_klk);
                context.startActivity(intent);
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
                String charString = charSequence.toString();
                List<GetAllSchool> resultList;
                if (charString.isEmpty()) {
                    // An empty query returns the full list object itself.
                    resultList = contactList;
                } else {
                    List<GetAllSchool> filteredList = new ArrayList<>();
                    for (GetAllSchool row : contactList) {
                        // A row matches on a case-insensitive contains check of the name, or on
                        // the raw text as typed. For example, "pub" matches "Public School".
                        if (row.name.toLowerCase().contains(charString.toLowerCase()) || row.name.contains(charSequence))
                            filteredList.add(row);
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the visible list and redraws every row from it.
                contactListFiltered = (ArrayList<GetAllSchool>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public interface ContactsAdapterListener {
        void onContactSelected(GetAllSchool contact);
    }
}
