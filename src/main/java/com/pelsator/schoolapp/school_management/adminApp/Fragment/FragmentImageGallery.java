/*
 * Loads a school's image-gallery folders from a web service and shows them as a two-column grid,
 * where each folder can be opened, deleted after confirmation, or new images added through a
 * separate screen. onCreateView builds every endpoint URL from the stored domain and starts the
 * Volley list request, whose response builds CelebrationModel rows and a fresh adapter. A delete
 * tap in the adapter writes the folder name and id into fragment fields, and DeleteApi later reads
 * them to send an OkHttp GET. DeleteApi then shows a success or failure dialog and reloads the
 * list. The request callbacks and the dialog methods share the Status, mysms and alertDialog
 * fields, so each dialog shows whatever the last callback wrote.
 */
package com.pelsator.schoolapp.school_management.adminApp.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.activity.AddImgessinFolders;
import com.pelsator.schoolapp.school_management.adminApp.activity.CelebImageActivity;
import com.pelsator.schoolapp.school_management.adminApp.model.CelebrationModel;
import com.pelsator.schoolapp.school_management.adminApp.model.ImageItem;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentImageGallery extends Fragment{

    private RecyclerView imgCelebTypeRecyclerView;

    private List<ImageItem> nameList = new ArrayList<>();

    private Button btnSubmit;

    String GetCelebration_detail;
    private ProgressDialog pDialog;
    RequestQueue requestQueue;

    public String id, celebName;
    private Spinner spinner;
    AlertDialog alertDialog;
    ArrayList<String> celebStringArrayList;
    ArrayList<CelebrationModel> celebrationModelArrayList;
    TextView iv_insert_btn_des_notes ;
    public static Boolean NOTIFICATION =false;
    /**
     * Shared mutable state between callbacks and dialogs: Foldername and Floderid are set by the
     * adapter's delete click before DeleteApi reads Floderid, while Status and mysms are written
     * by request callbacks and read by DialogFailled and DialogSuccess.
     */
    String responceapi="", Status="", mysms="",Foldername ="",Floderid="",User_Delete_ImageGallery_Folder="", Galaryimages ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_fragment_image_gallery, container, false);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        String domainname = Common.getPreferenceString(getActivity(),"Domain","");
        GetCelebration_detail = "http://"+domainname+"/webservice/WebServiceAndroid.asmx/GetCelebration_detail";
        User_Delete_ImageGallery_Folder ="http://"+domainname+"/webservice/WebServiceAndroid.asmx/User_Delete_ImageGallery_Folder?";
        // Each folder's "Image" value from the list response is appended directly to this prefix
        // when the rows are built.
        Galaryimages ="http://"+domainname+"/Schools/"+domainname+"/Galaryimages/";



        // The dialog built here is the one that showpDialog and hidepDialog act on from then on.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        // The dialog stays up until one of the Volley listeners hides it, covering the first load
        // of the grid.
        showpDialog();
        imgCelebTypeRecyclerView =  v.findViewById(R.id.imgCelebTypeRecyclerView);
        makeJsonObjectRequestForCelebration();
        iv_insert_btn_des_notes = v.findViewById(R.id.iv_insert_btn_des_notes);

        iv_insert_btn_des_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap feedback fades the button from 20% to full opacity over 300 ms, and
                // setAlpha(1.0f) makes sure the view ends fully opaque before AddImgessinFolders
                // is opened.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                iv_insert_btn_des_notes.setAlpha(1.0f);
                iv_insert_btn_des_notes.startAnimation(alphaAnimation);

                Intent intent = new Intent(getActivity() , AddImgessinFolders.class);
                startActivity(intent);
            }
        });
        return v;
    }

    /**
     * The queue is created lazily on the first call and reused afterwards, including the reload
     * that follows a successful delete. Each call replaces the grid's adapter with one built from
     * the newest response.
     */
    public void makeJsonObjectRequestForCelebration() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, GetCelebration_detail, null /* json*/,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("response", response.toString());
                            hidepDialog();
                            // The response must carry a "Celebration" array, and every item needs
                            // "CID", "Name" and "Image". A missing key throws JSONException, which
                            // skips the adapter update and leaves the grid as it was.
                            JSONArray jsonArray = response.getJSONArray("Celebration");

                            nameList.clear();

                            // New lists on every call keep a reload from duplicating rows, and the
                            // adapter built below keeps a reference to these new lists.
                            celebrationModelArrayList = new ArrayList<>();
                            celebStringArrayList = new ArrayList<>();
                            for (int i = 0;i < jsonArray.length();i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String celID = jsonObject.getString("CID");
                                String celName = jsonObject.getString("Name");
                                String image = jsonObject.getString("Image");

                                String celebImgPath = Galaryimages+image;

                                CelebrationModel celebrationModel = new CelebrationModel();
                                    celebrationModel.setCelebId(celID);
                                    celebrationModel.setCelebName(celName);
                                    celebrationModel.setCelebImgPath(celebImgPath);
                                    celebrationModelArrayList.add(celebrationModel);
                                    celebStringArrayList.add(celName);
                            }
                            // A new layout manager and adapter are set on every response. An empty
                            // array gives an empty grid.
                            imgCelebTypeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            CelebTyprRecyclerAdapter myadapter = new CelebTyprRecyclerAdapter(getActivity(),celebrationModelArrayList);
                            imgCelebTypeRecyclerView.setAdapter(myadapter);

                        } catch (JSONException e) {
                            Log.e("parse json Exception", e.toString());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the request only logs and hides the progress
                // dialog, and the grid keeps its previous contents.
                Log.e("Error in volly request", error.toString());
                hidepDialog();
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The isShowing guard makes repeated calls harmless, and hidepDialog has the same guard, so
     * both listeners can call it freely.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Being an inner class lets the click handlers write the fragment's Foldername and Floderid
     * fields and call DeleteApi directly.
     */
    public class CelebTyprRecyclerAdapter extends RecyclerView.Adapter<CelebTyprRecyclerAdapter.MyViewHolder> {

        /**
         * This field shadows the fragment's field of the same name. The adapter only reads the
         * list passed to its constructor.
         */
        private ArrayList<CelebrationModel> celebrationModelArrayList;
        private Context context;

        public CelebTyprRecyclerAdapter(Context context,ArrayList<CelebrationModel> celebrationModelArrayList) {
            this.celebrationModelArrayList = celebrationModelArrayList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallry_folder, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The context must be an Activity, since it is cast to one here. The fragment passes
            // getActivity(). Images load at (width-8)/3 pixels square and are center-cropped, so a
            // 1080-pixel-wide display gives 357×357.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            Glide.with(context)
                    .load(celebrationModelArrayList.get(position).getCelebImgPath())
                    .override((width-8)/3, (width-8)/3)
                    .centerCrop()
                    .into(holder.imageView);

            holder.txtType.setText(celebrationModelArrayList.get(position).getCelebName());
            holder.txtType.setSelected(true);


            // Each click uses the position captured at bind time and passes the folder's id and
            // name as the "imgId" and "imgName" extras to CelebImageActivity.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context , CelebImageActivity.class);
                    intent.putExtra("imgId" ,celebrationModelArrayList.get(position).getCelebId());
                    intent.putExtra("imgName" ,celebrationModelArrayList.get(position).getCelebName());
                    context.startActivity(intent);
                }
            });
            holder.layout_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                    alphaAnimation.setDuration(300);
                    holder.layout_del.setAlpha(1.0f);
                    holder.layout_del.startAnimation(alphaAnimation);
                    // The folder is stored in fragment fields because DeleteApi takes no
                    // arguments. If several rows are tapped, the last tapped row is the one
                    // deleted.
                    Foldername = celebrationModelArrayList.get(position).getCelebName();
                    Floderid = celebrationModelArrayList.get(position).getCelebId();
                    new AlertDialog.Builder(context)
                            .setTitle("Are you sure want to "+ Foldername+ " Delete?")

                            .setPositiveButton("ok",new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Only the positive button starts the deletion. Cancel just
                                    // closes the dialog.
                                    DeleteApi();
                                }

                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();

                }
            });

        }

        @Override
        public int getItemCount() {
            return celebrationModelArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtType;
            ImageView imageView;
            LinearLayout layout_del;

            public MyViewHolder(View view) {
                super(view);

                imageView = view.findViewById(R.id.imgCeleb);
                txtType = view.findViewById(R.id.txtType);
                layout_del = view.findViewById(R.id.layout_del);
            }
        }
    }

    /**
     * A new OkHttpClient is built per call. The base URL already ends in "?", so a folder id of 12
     * yields …User_Delete_ImageGallery_Folder?CID=12, sent as a GET.
     */
    public void DeleteApi() {

        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            // The progress dialog shown here is hidden in either callback.
            showpDialog();
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(User_Delete_ImageGallery_Folder + "CID="+Floderid)
                .get()
                .build();
        Call call1 = client.newCall(request);

        // OkHttp runs these callbacks on a background thread, so any dialog work is posted to the
        // UI thread with runOnUiThread.
        call1.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("deleteres","fail");
                // getActivity() returns null once the fragment is detached. In that case the
                // failure is only logged and no dialog appears.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hidepDialog();
                            Status = "Unable to reach server";
                            DialogFailled();
                        }
                    });
                }
            }


            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body can be read only once, so it is kept in responceapi for the UI-thread
                // runnable below.
                responceapi = response.body().string();
                Log.e("deleteres", responceapi);
                Log.e("url", User_Delete_ImageGallery_Folder + "CID="+Floderid);
                hidepDialog();

                // Only 2xx responses are handled further. Other status codes end the call after
                // hiding the progress dialog, without showing any dialog.
                if (response.isSuccessful()) {

                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject object = new JSONObject(responceapi);

                                    // Success requires the "msg" value to equal the literal text
                                    // {"success":true}. For example, {"msg":"{\"success\":true}"}
                                    // succeeds, while any other msg is shown in the failure
                                    // dialog.
                                    Status = object.getString("msg");

                                    if (Status.equals("{\"success\":true}")) {
                                        mysms = "Deleted Sucessfull";
                                        // The list is fetched again so the deleted folder
                                        // disappears. The success dialog is shown right away,
                                        // without waiting for that reload.
                                        makeJsonObjectRequestForCelebration();
                                        DialogSuccess();
                                    }
                                    else
                                    {
                                        DialogFailled();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that is not valid JSON, or has no "msg", shows the
                                    // parser's message in the failure dialog.
                                    Status = e.getMessage();
                                    DialogFailled();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();

                    }
                }
            }
        });
    }


    /**
     * mysms must be set before this is called. The dialog is kept in alertDialog so the OK handler
     * can dismiss it, and tapping outside also closes it.
     */
    public void DialogSuccess() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.dailog_success, null);
        final TextView tv_ok = dialogLayout.findViewById(R.id.tv_ok);
        TextView tv_sms = dialogLayout.findViewById(R.id.tv_msg);

        tv_sms.setText(mysms);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);

                // This dismisses whichever dialog was created last, because DialogFailled writes
                // the same alertDialog field.
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(dialogLayout);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * The message is "Problem: " followed by Status, such as "Problem: Unable to reach server".
     * Touching outside does not close this dialog, so only the OK button dismisses it.
     */
    public void DialogFailled() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.dailog_fail, null);
        final TextView tv_ok = dialogLayout.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300);
                tv_ok.setAlpha(1.0f);
                tv_ok.startAnimation(alphaAnimation);
                alertDialog.dismiss();
            }
        });
        TextView tv_sms = dialogLayout.findViewById(R.id.tv_sms);
        tv_sms.setText("Problem: "+Status);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(dialogLayout);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
