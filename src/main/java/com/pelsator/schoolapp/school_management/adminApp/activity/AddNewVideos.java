/*
 * Lets an administrator add a YouTube video to the school's video gallery. On start it builds
 * three web-service URLs from the stored "Domain" preference, then fetches the gallery years and
 * the celebration days in the background, caching each raw reply in Constants. Tapping the year or
 * day header shows a list filled from that cache, and picking a row stores its id in yearid or
 * celid. Submit checks those ids and the three text fields, cuts the short youtu.be link down to
 * its id, and posts JSON. On success it opens GalleryActivity on the video tab and fires a
 * notification request.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetGallryCelDay;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetGallryYear;
import com.pelsator.schoolapp.school_management.adminApp.adapter.GalleryActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is kept in fields that the click listeners, the OkHttp callbacks and the two inner
 * adapters all read and write, rather than being passed between methods.
 */
public class AddNewVideos  extends BaseActivity {
    AlertDialog alertDialog;
    private final int REQUEST_CODE_CLICK_IMAGE = 1002;
    private final int REQUEST_CODE_GALLERY_IMAGE = 1003;
    ImageView iv_go;

    /**
     * Holds the raw body of the last add-video reply, which is written on the OkHttp callback
     * thread.
     */
    String responceapi="";
    LinearLayout  layout_change_and_delete_image;
    ImageView  iv_image_homework;
    TextView tv_uplod_image,tv_chnage_image,tv_delete_image,tv_submit_homework;
    /**
     * Holds the "msg" value from the add-video reply. The UI runnable posted from onResponse reads
     * it later instead of taking it as a parameter.
     */
    String Status="";
    String BIT64STting="";
    EditText et_text_homework;
    EditText et_pos,et_url;
    Request request;
    /**
     * Static, so every instance of this activity shares the last value assigned in onCreate.
     */
    public static String imageFilePath;
    TextView tv_year,tv_cel_day;
    RecyclerView rv_year,rv_cel;
    AdapterStdListcomman adapterStdListcomman;
    AdapterCelebration adapterCelebration;
    /**
     * Toggle for the year list: 0 means hidden and 1 means shown. The year header click and a row
     * pick both reset it to 0.
     */
    int pos=0;
    /**
     * Same toggle as pos, but for the celebration-day list.
     */
    int poss=0;
    String yearname="";
    String celname="";
    /**
     * The empty string means no year has been picked yet, and submit refuses to post until a row
     * sets it. celid follows the same rule for the day.
     */
    String yearid="";
    String celid="";
    /**
     * Listing endpoints for years and celebration days. onCreate fills them before GetYarr and
     * GetCelebrations run, because those methods read them.
     */
    String User_Display_GalleryYear="";String User_Display_Celebrationday="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_videos);

        bindToolbar();
        setTitle("Video Gallery");
        showEmptyOnly();
        showBack();

        // Asks for storage permission when it is not yet granted. The result is not awaited, so
        // setup goes on whether or not the user allows it.
        check();
        String Domain=Common.getPreferenceString(getActivity(), "Domain", "");
        User_Add_ImageGallery = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/"+ "User_Add_VideoGallery";
        User_Display_GalleryYear = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/"+ "User_Display_GalleryYear";
        User_Display_Celebrationday = "http://" + Domain + "/webservice/WebServiceAndroid.asmx/"+ "User_Display_Celebrationday";
        // Both fetches run asynchronously. If a list is opened before its reply arrives, the cache
        // may still be empty and the list shows no rows until it is opened again.
        GetYarr();GetCelebrations();

        et_text_homework=(EditText)findViewById(R.id.et_text_homework) ;

        imageFilePath = CommonUtilsAddImagesinGallry.getFilename();

        iv_go=findViewById(R.id.iv_go);

        // Opens the YouTube site in an outside app so the user can find a video and copy its share
        // link into et_url.
        iv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(.2f, 1.0f);
                alphaAnimation1.setDuration(300);
                iv_go.setAlpha(1.0F);
                iv_go.startAnimation(alphaAnimation1);

                // Hides the keyboard before leaving the screen.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/"));
                startActivity(intent);
            }
        });

        layout_change_and_delete_image=(LinearLayout)findViewById(R.id.layout_change_and_delete_image);

        iv_image_homework=(ImageView)findViewById(R.id.iv_image_homework) ;
        iv_image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        et_pos=findViewById(R.id.et_pos);et_url=findViewById(R.id.et_url);

        tv_submit_homework=(TextView)findViewById(R.id.tv_submit_homework) ;
        tv_submit_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(.2f, 1.0f);
                alphaAnimation1.setDuration(300);
                tv_submit_homework.setAlpha(1.0F);
                tv_submit_homework.startAnimation(alphaAnimation1);
                // Checks run in a fixed order and stop at the first failure: year, celebration
                // day, name, position, then URL. Blank or whitespace-only text counts as empty.
                if (yearid.equals("")) {
                    Toast.makeText(getActivity(), "Select Year", Toast.LENGTH_LONG).show();
                } else if (celid.equals("")) {
                    Toast.makeText(getActivity(), "Select Celebration Day", Toast.LENGTH_LONG).show();
                } else if (et_text_homework.getText().toString().trim().length() == 0) {
                    et_text_homework.setError("Enter Video Name");
                    et_text_homework.requestFocus();
                } else if (et_pos.getText().toString().trim().length() == 0) {
                    et_pos.setError("Enter Position");
                    et_pos.requestFocus();
                } else if (et_url.getText().toString().trim().length() == 0) {
                    et_url.setError("Enter Youtube URL");
                    et_url.requestFocus();
                } else {
                    if (isConnected()) {
                        homeworktext = et_text_homework.getText().toString();
                        positionvideo = et_pos.getText().toString();
                        // keep only the video id after the short youtu.be prefix
                        String[] namesList = et_url.getText().toString().split("https://youtu.be/");
                        if(namesList.length>=2)
                        {
                            // If the prefix appears more than once, only the text between the
                            // first and second occurrence is kept.
                            urlvideo = namesList[1];
                            TestApiHomesend();
                        }else {
                            Toast.makeText(AddNewVideos.this, "Enter Valid Url", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(AddNewVideos.this, "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });


        tv_year=(TextView)findViewById(R.id.tv_year);
        rv_year=(RecyclerView)findViewById(R.id.rv_year);
        adapterStdListcomman = new AdapterStdListcomman(getActivity());
        RecyclerView.LayoutManager mLayoutManagerMyOrder = new GridLayoutManager(getActivity(), 1);
        rv_year.setLayoutManager(mLayoutManagerMyOrder);
        rv_year.setItemAnimator(new DefaultItemAnimator());
        rv_year.setAdapter(adapterStdListcomman);
        // The first tap shows the list, sets pos to 1 and refills the adapter from the cached year
        // reply. A second tap hides the list and resets pos to 0.
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pos==0){
                    rv_year.setVisibility(View.VISIBLE);
                    pos++;
                    // The cache is only set once a reply has a non-empty DisplayList. Until then
                    // the list opens with no rows.
                    if (!Constants.GallryYearListResponce.equals("")) {
                        Gson gsonfectshingsubject = new Gson();
                        GetGallryYear response = gsonfectshingsubject.fromJson(Constants.GallryYearListResponce, new TypeToken<GetGallryYear>() {
                        }.getType());
                        // addAll swaps in the newly parsed list, so each opening reparses the
                        // cache instead of appending to the old rows.
                        adapterStdListcomman.addAll(response.displayList);
                    }
                }else {
                    rv_year.setVisibility(View.GONE);
                    pos=0;
                }
            }
        });


        tv_cel_day=(TextView)findViewById(R.id.tv_cel_day);
        rv_cel=(RecyclerView)findViewById(R.id.rv_cel);
        adapterCelebration = new AdapterCelebration(getActivity());
        RecyclerView.LayoutManager mLayoutManagerMyOrder1 = new GridLayoutManager(getActivity(), 1);
        rv_cel.setLayoutManager(mLayoutManagerMyOrder1);
        rv_cel.setItemAnimator(new DefaultItemAnimator());
        rv_cel.setAdapter(adapterCelebration);
        // Works the same way as the year header, but uses poss, the celebration cache and
        // adapterCelebration.
        tv_cel_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(poss==0){
                    rv_cel.setVisibility(View.VISIBLE);
                    poss++;
                    if (!Constants.GallryCelebationListResponce.equals("")) {
                        Gson gsonfectshingsubject = new Gson();
                        GetGallryCelDay response = gsonfectshingsubject.fromJson(Constants.GallryCelebationListResponce, new TypeToken<GetGallryCelDay>() {
                        }.getType());
                        adapterCelebration.addAll(response.displayList);
                    }
                }else {
                    rv_cel.setVisibility(View.GONE);
                    poss=0;
                }
            }
        });

    }

    /**
     * When permission is already granted, nothing happens.
     */
    public void check(){
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }else {
            return;
        }
    }

    /**
     * Both branches send the same request with code 0. When Android reports that a rationale
     * should be shown, a toast explaining the need is also displayed.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            Toast.makeText(this, "Permission needed to save status images and videos", Toast.LENGTH_SHORT).show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        }
    }

    /**
     * Copied from the form just before TestApiHomesend runs, which reads these fields to build the
     * body.
     */
    String homeworktext="",positionvideo="",urlvideo="";
    /**
     * Posts the new video as JSON to the User_Add_VideoGallery endpoint, stored in
     * User_Add_ImageGallery. The reply arrives on an OkHttp background thread, so every UI change
     * is posted with runOnUiThread.
     */
    public void TestApiHomesend(){
        OkHttpClient client = new OkHttpClient();
        showProgress("");
        // User-entered values go through JSONObject.quote, which adds the surrounding quotes and
        // escapes quotes and backslashes, so a name like My "best" day still gives valid JSON.
        // yearid and celid are placed inside literal quotes without escaping. Id is sent as an
        // empty string.
        String validis = "{\n" +
                " \n" +
                "      \"Id\": \""+""+"\",\n" +
                "      \"yearId\": \""+yearid+"\",\n" +
                "      \"cid\": \""+celid+"\",\n" +

                "      \"videoname\": "+JSONObject.quote(homeworktext)+",\n" +
                "      \"position\": "+JSONObject.quote(positionvideo)+",\n" +
                "      \"watchurl\": "+JSONObject.quote(urlvideo)+"\n" +
                " \n" +
                "}";
        Log.e("validis",""+validis);
        // The header marks the caller as Android, and the body is sent with the application/json
        // media type.
        request = new Request.Builder()
                .header("X-Client-Type", "Android")
                .url(User_Add_ImageGallery)
                .post(RequestBody.create(MediaType.parse("application/json"),validis))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("submithomeworkres", "fail");
                dismissProgress();
                showFailedToast();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is copied into responceapi before the
                // status code is checked.
                responceapi=response.body().string();
                dismissProgress();
                if (response.isSuccessful())
                {
                    dismissProgress();
                    Log.e("submithomeworkres",responceapi);Log.e("submithomeworkresTT",""+response);
                    Log.e("validis",""+validis);
                    try {
                        // The reply must be a JSON object with a "msg" string. A missing key or
                        // non-JSON body throws JSONException and ends in the "failed" toast.
                        JSONObject jResponse=new JSONObject(responceapi);
                        Status="";
                        Status=jResponse.getString("msg");
                        Log.e("Status",Status);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Success needs an exact string match between msg and this text.
                                // Any other msg value, even a JSON equivalent with different
                                // spacing, shows "failed".
                                if(Status.equals("{\"success\":true}"))
                                {
                                    DialogSuccessComman("Upload successful");
                                    // Tells the gallery screen which page to open. Together with
                                    // the "Video" extra, this makes it land on the video list.
                                    Constants.ViewPaserpostion="3";
                                    Intent intent=new Intent(getActivity(), GalleryActivity.class);
                                    intent.putExtra("FragmantName", "Video");
                                    startActivity(intent);
                                    finish();
                                    // Runs after finish(), which does not stop the method, so the
                                    // notification request is still sent.
                                    SendNotification();
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showFailedToast();
                    }
                } else {
                    showFailedToast();
                }
            }
        });
    }



    /**
     * Wraps the toast in runOnUiThread because it is called from OkHttp callback threads.
     */
    private void showFailedToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AddNewVideos.this, "failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a fire-and-forget GET asking the server to notify all students of the new video.
     * Failures are ignored, and a successful reply is only logged.
     */
    public void SendNotification(){URLs.Domain=Common.getPreferenceString(AddNewVideos.this,"Domain","");
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put( "", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Title, message, an empty Url and the type GALVideo go as query parameters. The domain is
        // read again from preferences into URLs.Domain.
        Request request =  new Request.Builder()
                .url("http://"+URLs.Domain+"/webservice/WebServiceAndroid.asmx/"+"Send_Notification_to_allstudents?Title=New video is uploaded&Message=New video is uploaded&Url=&Type=GALVideo")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi=response.body().string();Log.e("responceapiNotification",responceapi);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Holds the add-video endpoint despite its name. onCreate sets it and TestApiHomesend reads
     * it.
     */
    String User_Add_ImageGallery="";
    /**
     * Fetches the gallery years with a GET and caches the full raw reply in
     * Constants.GallryYearListResponce, where the year header click parses it later.
     */
    public void GetYarr(){
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put( "", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request =  new Request.Builder()
                .url(User_Display_GalleryYear)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi=response.body().string();
                Log.e("responceexam",responceapi);
                if (response.isSuccessful()) {
                    try{
                        JSONObject jResponse = null;
                        try {
                            jResponse = new JSONObject(responceapi);
                            // getString on an array value returns its JSON text, so an empty list
                            // reads as "[]".
                            String  notice= jResponse.getString("DisplayList");
                            // An empty list leaves any earlier cached reply in place rather than
                            // clearing it.
                            if(!notice.equals("[]")) {
                                Constants.GallryYearListResponce = responceapi;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow as GetYarr, but for celebration days, caching into
     * Constants.GallryCelebationListResponce.
     */
    public void GetCelebrations(){
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put( "", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request =  new Request.Builder()
                .url(User_Display_Celebrationday)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi=response.body().string();
                Log.e("responceexam",responceapi);
                if (response.isSuccessful()) {
                    try{
                        JSONObject jResponse = null;
                        try {
                            jResponse = new JSONObject(responceapi);
                            String  notice= jResponse.getString("DisplayList");
                            if(!notice.equals("[]")) {
                                Constants.GallryCelebationListResponce = responceapi;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Adapter for the year dropdown. Each row shows a year name, and tapping a row writes the
     * choice back into the activity's fields.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew>{
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        private List<GetGallryYear.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Keeps the caller's list object rather than copying it, then redraws every row.
         */
        public void addAll(List<GetGallryYear.DisplayList>paperlist) {
            this.PaperList = paperlist;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate( R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(itemView);

        }

        /**
         * The click listener captures the bound position, so the row reads the name and id from
         * PaperList at that index when it is tapped.
         */
        @Override
        public void onBindViewHolder(MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperList.get(position).yearName);

            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the year name and the numeric yearID as text in the fields submit
                    // checks, then closes the list. Resetting pos lets the next header tap reopen
                    // it.
                    yearname=PaperList.get(position).yearName;
                    yearid=String.valueOf(PaperList.get(position).yearID);
                    rv_year.setVisibility(View.GONE);
                    tv_year.setText(yearname);
                    pos=0;
                }
            });
        }

        /**
         * Returns zero rows until addAll supplies a list.
         */
        @Override
        public int getItemCount()
        {
            return PaperList.size();
        }

        /**
         * Finds tv_class_name once per inflated row so binding does not look it up again.
         */
        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            public MyViewHoldernew(View itemView)
            {
                super(itemView);
                tv_class_name= (TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }
    }

    /**
     * Adapter for the celebration-day dropdown. It uses the same row layout as the year adapter
     * but binds name and cID.
     */
    public class AdapterCelebration extends RecyclerView.Adapter<AdapterCelebration.MyViewHoldernew>{
        private Activity activity;
        private LayoutInflater layoutInflater;
        private String product_id;
        private List<GetGallryCelDay.DisplayList> PaperList = new ArrayList<>();
        Animation animFadein;

        public AdapterCelebration (Activity activity) {
            this.activity = activity;
            layoutInflater = LayoutInflater.from(activity);
        }
        /**
         * Replaces the list reference and redraws, like the year adapter's addAll.
         */
        public void addAll(List<GetGallryCelDay.DisplayList>paperlist) {
            this.PaperList = paperlist;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate( R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(itemView);

        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, int position) {
            holder.tv_class_name.setText(PaperList.get(position).name);

            holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the day's name and cID as celid, hides rv_cel, shows the name on the
                    // header and resets poss to 0.
                    celname=PaperList.get(position).name;
                    celid=String.valueOf(PaperList.get(position).cID);
                    rv_cel.setVisibility(View.GONE);
                    tv_cel_day.setText(celname);
                    poss=0;
                }
            });
        }

        /**
         * Returns zero rows until addAll supplies a list.
         */
        @Override
        public int getItemCount()
        {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            TextView tv_class_name;
            public MyViewHoldernew(View itemView)
            {
                super(itemView);
                tv_class_name= (TextView)itemView.findViewById(R.id.tv_class_name);

            }
        }
    }
}
