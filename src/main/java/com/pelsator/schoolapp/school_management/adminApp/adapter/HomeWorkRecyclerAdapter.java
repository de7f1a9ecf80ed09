/*
 * Binds homework entries to list rows, showing lesson HTML, remarks, subject, a star rating, an
 * image and a PDF icon, each hidden when its model field is empty or out of range. Each bind sets
 * visibility explicitly for every part, because RecyclerView reuses holders across positions.
 * Tapping the image opens the zoom screen with the image URL. Tapping the PDF icon first tries the
 * document app package checked in the handler and otherwise opens the in-app PDF viewer, which is
 * also used whenever that first attempt throws.
 */
package com.pelsator.schoolapp.school_management.adminApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.pelsator.schoolapp.school_management.adminApp.PdfViewUrlActivity;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.HomeWorkModel;
import com.pelsator.schoolapp.school_management.adminApp.activity.ZoomImages;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;

import java.util.ArrayList;

public class HomeWorkRecyclerAdapter extends RecyclerView.Adapter<HomeWorkRecyclerAdapter.MyViewHolder>
{
    Context context;
    /**
     * The adapter keeps this list by reference, and both the row count and each bind read it
     * directly.
     */
    private ArrayList<HomeWorkModel> homeWorkModelArrayList;

    public HomeWorkRecyclerAdapter( Context context,ArrayList<HomeWorkModel> homeWorkModelArrayList) {

        this.context=context;
        this.homeWorkModelArrayList=homeWorkModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_howe_work, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Looks up the row's child views once per holder, so binding a recycled row skips the
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        WebView webDesc;
        ImageView imageView,iv_cart_in_pdf;
        LinearLayout layout_remork,star_one,star_two,star_three,star_four,star_five;
        TextView tv_remaek_des,tv_SubName;
        LinearLayout layout_main_ratting;
        TextView txtTitle,txtDate;

        public MyViewHolder(View view)
        {
            super((view));
            webDesc=(WebView)view.findViewById(R.id.webDesc);
            imageView=(ImageView)view.findViewById(R.id.imageView);
            iv_cart_in_pdf=(ImageView)view.findViewById(R.id.iv_cart_in_pdf);
            layout_remork=(LinearLayout)view.findViewById(R.id.layout_remork);
            star_one=(LinearLayout)view.findViewById(R.id.star_one);
            star_two=(LinearLayout)view.findViewById(R.id.star_two);
            star_three=(LinearLayout)view.findViewById(R.id.star_three);
            star_four=(LinearLayout)view.findViewById(R.id.star_four);
            star_five=(LinearLayout)view.findViewById(R.id.star_five);
            tv_remaek_des=(TextView)view.findViewById(R.id.tv_remaek_des);
            layout_main_ratting=(LinearLayout)view.findViewById(R.id.layout_main_ratting);
            tv_SubName=(TextView)view.findViewById(R.id.tv_SubName);
        }
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HomeWorkModel homeWorkModel=homeWorkModelArrayList.get(position);

        // The lesson field is rendered as an HTML fragment with JavaScript turned off.
        holder.webDesc.getSettings().setJavaScriptEnabled(false);
        holder.webDesc.loadDataWithBaseURL(null, homeWorkModel.getLesstion(), "text/html", "utf-8", null);

        String remarkDes=homeWorkModel.getRemarks();
        // An empty remark hides the whole remark block. Otherwise the block is shown with the
        // text.
        if(remarkDes.equals(""))
        {
            holder.layout_remork.setVisibility(View.GONE);
        }
        else
        {
            holder.layout_remork.setVisibility(View.VISIBLE);
            holder.tv_remaek_des.setText(remarkDes);
        }


        // The subject label is hidden for null, an empty string, or the literal text "null" in any
        // letter case, for example "NULL".
        if (homeWorkModel.getSubject() == null)
        {
            holder.tv_SubName.setVisibility(View.GONE);
        }
        else
        {
            if (homeWorkModel.getSubject().equalsIgnoreCase(""))
            {
                holder.tv_SubName.setVisibility(View.GONE);
            }
            else if (homeWorkModel.getSubject().equalsIgnoreCase("null"))
            {
                holder.tv_SubName.setVisibility(View.GONE);
            }
            else
            {
                holder.tv_SubName.setVisibility(View.VISIBLE);
                holder.tv_SubName.setText("" + homeWorkModel.getSubject());
            }
        }



        String ratting=homeWorkModel.getRating();
        // All five star layouts are hidden first, because a reused holder may still show another
        // row's stars. At most one is then made visible.
        holder.star_one.setVisibility(View.GONE);
        holder.star_two.setVisibility(View.GONE);
        holder.star_three.setVisibility(View.GONE);
        holder.star_four.setVisibility(View.GONE);
        holder.star_five.setVisibility(View.GONE);
        // Only the exact strings "0" to "5" are matched. For example, "3" shows the rating block
        // with star_three alone, while "0" or any other text such as "3.5" hides the block.
        if(ratting.equals("0"))
        {
            holder.layout_main_ratting .setVisibility(View.GONE);
        }
        else if(ratting.equals("1"))
        {
            holder.layout_main_ratting .setVisibility(View.VISIBLE);
            holder.star_one.setVisibility(View.VISIBLE);
        }
        else if(ratting.equals("2"))
        {
            holder.layout_main_ratting .setVisibility(View.VISIBLE);
            holder.star_two.setVisibility(View.VISIBLE);

        }
        else if(ratting.equals("3"))
        {
            holder.layout_main_ratting .setVisibility(View.VISIBLE);
            holder.star_three.setVisibility(View.VISIBLE);

        }
        else if(ratting.equals("4"))
        {
            holder.layout_main_ratting .setVisibility(View.VISIBLE);
            holder.star_four.setVisibility(View.VISIBLE);

        }
        else if(ratting.equals("5"))
        {
            holder.layout_main_ratting .setVisibility(View.VISIBLE);
            holder.star_five.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.layout_main_ratting.setVisibility(View.GONE);
        }

        String image=homeWorkModel.getImage();
        // An empty image URL hides the view. Otherwise Picasso shows the folder placeholder until
        // the image loads.
        if(image.equals(""))
        {
            holder.imageView.setVisibility(View.GONE);
        }
        else
        {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(image).placeholder(R.drawable.ic_folder).into(holder.imageView);
        }
        // The listener is attached even when the view is hidden, and it rereads the URL from the
        // model captured at bind time.
        holder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                String image = homeWorkModel.getImage();
                Intent anIntent = new Intent(context, ZoomImages.class);
                anIntent.putExtra("image", image);
                context.startActivity(anIntent);

            }
        });


        // The PDF icon appears only for a non-empty PDF field. The click handler still checks for
        // an empty field on its own.
        if(homeWorkModel.getPDF().equals(""))
        {
            holder.iv_cart_in_pdf.setVisibility(View.GONE);
        }
        else
        {
            holder.iv_cart_in_pdf.setVisibility(View.VISIBLE);
        }
        holder.iv_cart_in_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String PDF = homeWorkModel.getPDF();
                if (PDF.equals("")) {
                    Toast.makeText(context, "PDF File Not Found...!", Toast.LENGTH_SHORT).show();
                } else {
                    // Any exception in this block, such as the cast of the context to BaseActivity
                    // failing or no activity handling the view intent, goes to the catch, which
                    // opens the in-app viewer with the same URL.
                    try {
                        // Prefer Google Drive for viewing the PDF, fall back to the in-app viewer
                        if (((BaseActivity) context).appInstalledOrNot(context, "com.google.android.apps.docs") == true) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Setting the package limits the intent so that only the app that was
                            // checked for can handle the PDF URL.
                            intent.setDataAndType(Uri.parse(PDF), "application/pdf");
                            intent.setPackage("com.google.android.apps.docs");
                            context.startActivity(intent);
                        } else {
                            Intent anIntent = new Intent(context, PdfViewUrlActivity.class);
                            anIntent.putExtra("pdfUrl", PDF);
                            context.startActivity(anIntent);
                        }
                    } catch (Exception e) {
                        Intent anIntent = new Intent(context, PdfViewUrlActivity.class);
                        anIntent.putExtra("pdfUrl", PDF);
                        context.startActivity(anIntent);
                    }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return homeWorkModelArrayList.size();
    }
}
