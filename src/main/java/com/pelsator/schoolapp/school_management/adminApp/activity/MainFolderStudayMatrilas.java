/*
 * Lists study-material folders fetched from a web service and lets the user narrow the list to one
 * standard and division, create a folder for several standards and divisions at once, delete a
 * folder or open it. onCreate builds the list URL from stored preferences and calls GetExamList,
 * which fills AdapterFolderMatrials. The filter path runs SelectStadardDialog (SelectSTD), then
 * SelectDivDailog (GetDivAPISelect into SelectDiv), and the chosen pair in TempStdId/TempDiv
 * drives a refetch. The create bottom sheet fills AdapterStdListcomman through StdListApi and
 * AdapterDiv through GetDivAPI, whose checkboxes write the shared static selections in Constants
 * that InsertSubjcet later reads. Every request is an asynchronous OkHttp GET whose callback runs
 * off the main thread and posts view changes back with runOnUiThread.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.schoolapp.school_management.adminApp.R;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.DivMaulti;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.GetDivition;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.MatrialFolderSetGet;
import com.pelsator.schoolapp.school_management.adminApp.SetGetClass.SetgetStdList;
import com.pelsator.schoolapp.school_management.adminApp.utils.BaseActivity;
import com.pelsator.schoolapp.school_management.adminApp.utils.Common;
import com.pelsator.schoolapp.school_management.adminApp.utils.Constants;
import com.pelsator.schoolapp.school_management.adminApp.utils.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters below are inner (non-static) classes, so their click and checkbox handlers read and
 * write this activity's fields directly (TempStdId, TempDiv, tv_standed, tv_divition, divvv and
 * the dialogs). That is how a pick in one list reaches the next request or the next dialog.
 */
public class MainFolderStudayMatrilas extends BaseActivity {

    /**
     * Progress dialog for GetExamList. A new instance is created on each call, so showpDialog and
     * hidepDialog act on whichever dialog the most recent call created.
     */
    private ProgressDialog pDialog;
    LinearLayout layout_std;
    TextView tv_std_select;

    TextView tv_divition;
    RecyclerView rv_divition;
    AdapterDiv adapterDiv;
    SelectDiv selectDiv;
    TextView tv_standed;
    RecyclerView rv_standed;
    AdapterStdListcomman adapterStdListcomman;
    TextView tv_create_new_folfer;
    RecyclerView rv_exam_list;
    AdapterFolderMatrials adapterExamList;
    SelectSTD selectSTD;
    AlertDialog alertDialog;
    AlertDialog alertDialogDivition;


    String UserId = "";
    String SchoolSectionYearID = "";
    String ResulExam = "";
    String Name = "";
    String STDID = "";
    /**
     * Toggle for the standards list in the create sheet: 0 means the list is closed and the next
     * tap opens and reloads it, 1 means it is open and the next tap collapses it. divvv plays the
     * same role for the division list.
     */
    int stdToggle = 0;
    int divvv = 0;
    String DivMain = "";
    /**
     * The filter chosen through the two pick dialogs. All three start empty, so the first
     * GetExamList sends empty StandardId and Div values and AdapterFolderMatrials shows every row,
     * because its filter test passes when both name and division are empty.
     */
    String TempStdId = "";
    String TempSTDName = "";
    String TempDiv = "";
    /**
     * The order matters here: GetExamList is called before rv_exam_list and adapterExamList are
     * assigned, but its response touches them only inside a runnable posted to the main thread,
     * and that runnable cannot run until onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_folder_studay_matrilas);

        bindToolbar();
        setTitle("Study Material Folder");
        showEmptyOnly();
        showBack();

        layout_std = (LinearLayout) findViewById(R.id.layout_std);
        tv_std_select = (TextView) findViewById(R.id.tv_std_select);
        // Tapping the summary row starts the two-step filter: pick one standard, then one division
        // of it.
        layout_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStadardDialog();
            }
        });

        // The base URL combines the stored "Domain" preference with a fixed service path that ends
        // in "?", so GetExamList appends "deviceId=..." straight after it.
        ResulExam = "http://"+ Common.getPreferenceString(MainFolderStudayMatrilas.this,"Domain","") +""+"/webservice/WebServiceAndroid.asmx/UserDisplay_Studymaterial_Foldername_Parent?";
        UserId = Common.getPreferenceString(MainFolderStudayMatrilas.this,"id","");
        SchoolSectionYearID = Common.getPreferenceString(MainFolderStudayMatrilas.this,"SchoolSectionYearID","");

         tv_create_new_folfer = (TextView) findViewById(R.id.tv_create_new_folfer);
        // Each tap builds a fresh bottom sheet and rebinds the activity fields tv_standed,
        // rv_standed, tv_divition and rv_divition to that sheet's views. Adapter callbacks that
        // write through those fields therefore update the sheet that is currently open.
        tv_create_new_folfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final BottomSheetDialog dialog = new BottomSheetDialog(MainFolderStudayMatrilas.this);
                dialog.setContentView(R.layout.create_new_matrial_folder);
                // Resetting both toggles means the first tap on each selector in a new sheet
                // always opens and reloads its list.
                stdToggle = 0;
                divvv = 0;

                TextView tv_unit_price_cross = (TextView) dialog.findViewById(R.id.tv_unit_price_cross);
                tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                final EditText et_subject = (EditText)dialog.findViewById(R.id.et_subject);
                TextView submitView = (TextView)dialog.findViewById(R.id.tv_submit);

                tv_standed = (TextView) dialog.findViewById(R.id.tv_standed);
                rv_standed = (RecyclerView) dialog.findViewById(R.id.rv_standed);

                tv_standed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opening path. It requests the standards, installs a new empty adapter,
                        // clears the shared ID and name selections and blanks the label, so an
                        // earlier selection is never carried into this list.
                        // Constants.MultipeIdSTD is rewritten only when a checkbox changes, so it
                        // is not reset on this path.
                        if (stdToggle==0){
                            // StdListApi is enqueued before adapterStdListcomman is assigned. Its
                            // result is applied in a runnable posted to the main thread, which
                            // runs only after this click handler has finished, so the new adapter
                            // is in place by then.
                            StdListApi();
                            adapterStdListcomman = new AdapterStdListcomman(MainFolderStudayMatrilas.this);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                            rv_standed.setLayoutManager(gridLayoutManager);
                            rv_standed.setItemAnimator(new DefaultItemAnimator());
                            rv_standed.setAdapter(adapterStdListcomman);

                            // Calling removeAll with the list itself and then clear both leave
                            // each list empty. Either call alone would do that.
                            Constants.SelectSTDID.removeAll(Constants.SelectSTDID);
                            Constants.SelectSTDNAME.removeAll(Constants.SelectSTDNAME);
                            Constants.SelectSTDID.clear();
                            Constants.SelectSTDNAME.clear();
                            tv_standed.setText("");
                            rv_standed.setVisibility(View.VISIBLE);

                            // Margins are in pixels. When the list is open the bottom margin is 0
                            // so the list sits directly under the selector. The closing branch
                            // restores 20 on all four sides.
                            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );
                            int marggin= 20;
                            buttonLayoutParams.setMargins(marggin, marggin, marggin, 0);
                            tv_standed.setLayoutParams(buttonLayoutParams);
                            stdToggle=1;
                        }else {
                            rv_standed.setVisibility(View.GONE);

                            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );
                            int marggin= 20;
                            buttonLayoutParams.setMargins(marggin, marggin, marggin, marggin);
                            tv_standed.setLayoutParams(buttonLayoutParams);
                            stdToggle=0;
                        }

                    }
                });

                tv_divition = (TextView) dialog.findViewById(R.id.tv_divition);
                rv_divition = (RecyclerView) dialog.findViewById(R.id.rv_divition);


                tv_divition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Divisions depend on the chosen standards, so the list is not opened
                        // while the comma-joined standard IDs are an empty string. TextUtils.join
                        // gives "" for an empty selection.
                        if (Constants.MultipeIdSTD.equals("")){
                            Toast.makeText(MainFolderStudayMatrilas.this, "Select Standard", Toast.LENGTH_LONG).show();
                        }else {

                            if (divvv == 0) {
                                rv_divition.setVisibility(View.VISIBLE);

                                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, // width
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                );
                                int marggin = 20;
                                buttonLayoutParams.setMargins(marggin, marggin, marggin, 0);
                                tv_divition.setLayoutParams(buttonLayoutParams);

                                // GetDivAPI sends Constants.MultipeIdSTD as StandardId_list, so
                                // divisions come back for every ticked standard together.
                                GetDivAPI();
                                adapterDiv = new AdapterDiv(MainFolderStudayMatrilas.this);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                rv_divition.setLayoutManager(gridLayoutManager);
                                rv_divition.setItemAnimator(new DefaultItemAnimator());
                                rv_divition.setAdapter(adapterDiv);

                                // Clearing SelectDIV drops ticks from a previous opening.
                                // Constants.MultipeDiv keeps its old joined value until a division
                                // checkbox changes.
                                Constants.SelectDIV.removeAll(Constants.SelectDIV);
                                Constants.SelectDIV.clear();
                                tv_divition.setText("");
                                divvv = 1;
                            } else {
                                rv_divition.setVisibility(View.GONE);

                                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, // width
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                );
                                int marggin = 20;
                                buttonLayoutParams.setMargins(marggin, marggin, marggin, marggin);
                                tv_divition.setLayoutParams(buttonLayoutParams);
                                divvv = 0;

                            }
                        }

                    }
                });

                submitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation runs in a fixed order: the name, shown as an inline error
                        // with focus, then the standard label, then the division label. Both
                        // labels hold the joined names of the ticked items, so empty text means
                        // nothing is ticked. The toasts name only the missing field.
                        if(et_subject.getText().toString().trim().length()==0) {
                            et_subject.setError("Enter Name");
                            et_subject.requestFocus();
                            return;
                        }
                        if(tv_standed.getText().toString().trim().length()==0) {
                            Toast.makeText(getApplicationContext(), "Standard", Toast.LENGTH_SHORT).show();
                        }else if(tv_divition.getText().toString().trim().length()==0) {
                            Toast.makeText(getApplicationContext(), "Division", Toast.LENGTH_SHORT).show();
                        }else {
                            // Name is kept in a field because InsertSubjcet reads it from there
                            // and URL-encodes it with Uri.encode.
                            Name = et_subject.getText().toString().toString();
                            // The request uses Constants.MultipeIdSTD and Constants.MultipeDiv
                            // rather than the label text. The sheet is dismissed right away
                            // without waiting for the reply, and success or failure is reported by
                            // toast.
                            InsertSubjcet();
                            dialog.dismiss();
                        }

                    }
                });
                dialog.show();

            }
        });

        // The initial load uses the empty filter fields, so every folder the service returns for
        // this user and year is shown.
        GetExamList();
        rv_exam_list = (RecyclerView)findViewById(R.id.rv_exam_list);
        adapterExamList = new AdapterFolderMatrials(MainFolderStudayMatrilas.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainFolderStudayMatrilas.this,1);
        rv_exam_list.setLayoutManager(gridLayoutManager);
        rv_exam_list.setItemAnimator(new DefaultItemAnimator());
        rv_exam_list.setAdapter(adapterExamList);

    }

    /**
     * Builds the standard-pick dialog. Its list is filled only from the JSON cached in
     * Constants.StdListResponce, and no request is made here. When that string is empty, the list
     * stays empty. When offline, a toast is shown but the dialog still opens, with no adapter set.
     */
    public void SelectStadardDialog(){
        LayoutInflater inflater = LayoutInflater.from(MainFolderStudayMatrilas.this);
        View subView = inflater.inflate(R.layout.dialog_std, null);

        // The close handler reads the alertDialog field when it is clicked, and by then the field
        // has been assigned further down in this method.
        TextView tv_unit_price_cross = (TextView)subView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        if( isConnected()) {
            RecyclerView rv_std_list = (RecyclerView)subView.findViewById(R.id.rv_std_list);
            selectSTD = new SelectSTD(MainFolderStudayMatrilas.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(gridLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(selectSTD);

            // The cached text is parsed with Gson into SetgetStdList, and its getUserStdPermission
            // list becomes the adapter's rows.
            if (!(Constants.StdListResponce.equals(""))) {
                SetgetStdList setgetStdList = new Gson().fromJson(Constants.StdListResponce, new TypeToken<SetgetStdList>() {
                }.getType());
                selectSTD.addAll(setgetStdList.getUserStdPermission);

                }
        }else{
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainFolderStudayMatrilas.this);
        alertDialogBuilder.setView(subView);

        alertDialog  = alertDialogBuilder.create();
        alertDialog.show();
        // Touching outside does not close the dialog. Only the close view, a row tap or the back
        // button does.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Single-choice standard list for the filter. A row tap stores the standard's ID and name,
     * closes this dialog and opens the division dialog. TempDiv keeps its old value until a
     * division is picked, and only that pick triggers a reload.
     */
    public class SelectSTD extends RecyclerView.Adapter<SelectSTD.MyViewHoldernew> {
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public SelectSTD(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Takes the caller's list as its own rather than copying it, then redraws every row.
         */
        public void addAll(List<SetgetStdList.GetUserStdPermission> data) {
            PaperList = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_list, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperList.get(position).stdName);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The numeric standardID is stored as a string because it is concatenated into
                    // the GetDivision_Detail1 and list URLs.
                    TempStdId = String.valueOf((PaperList.get(position).standardID));
                    TempSTDName = PaperList.get(position).stdName;
                    alertDialog.dismiss();
                    SelectDivDailog();
                }
            });

        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Folder list for the main screen. Binding applies the current standard/division filter to
     * each row, and each row offers delete (after confirmation) and open.
     */
    public class AdapterFolderMatrials extends RecyclerView.Adapter<AdapterFolderMatrials.MyViewHolder> {
        private ProgressDialog pDialog;
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private List<MatrialFolderSetGet.DisplayList> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public AdapterFolderMatrials(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Replaces the whole list with the parsed reply. Earlier rows are not merged.
         */
        public void addAll(List<MatrialFolderSetGet.DisplayList> data){
            PaperList = data;
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_parent_folders, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Filter rule: with no filter, every row is visible. Otherwise a row is visible only
            // when both stdName and division match exactly. For example, with TempSTDName "5" and
            // TempDiv "A", a row with stdName "5" and division "B" gets GONE. Both branches set
            // visibility, so a recycled holder never keeps the state from its previous row.
            if (TempSTDName.equals("")&&TempDiv.equals("")){
                holder.item_cart.setVisibility(View.VISIBLE);
            }else {
                if (TempSTDName.equals(PaperList.get(position).stdName)&&TempDiv.equals(PaperList.get(position).division)){
                    holder.item_cart.setVisibility(View.VISIBLE);
                }else {
                    holder.item_cart.setVisibility(View.GONE);
                }
            }

            holder.txtType.setText(PaperList.get(position).name);
            // Shows the standard and division as "STD: name-division" and puts insertDate into the
            // tv_div view.
            holder.tv_std.setText("STD: "+PaperList.get(position).stdName+"-"+PaperList.get(position).division);
            holder.tv_div.setText(PaperList.get(position).insertDate);

            holder.layout_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The folder is removed only after the user confirms. Cancel does nothing.
                    new AlertDialog.Builder(activity)
                            .setTitle("Are you sure want to "+PaperList.get(position).name+ " Delete?")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The id comes from the position captured at bind time, while
                                    // the removal index is the holder's position at click time.
                                    // Deleteapi removes that index from PaperList once the server
                                    // reports success.
                                    Deleteapi(String.valueOf(PaperList.get(position).id),holder.getPosition());
                                }
                            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

                    }
            });

            // Opening a folder hands its id, name and standard to the next screen through static
            // fields in Constants instead of intent extras. They are written before startActivity.
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MaterialFolder in
            // the task.
            holder.item_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, MaterialFolder.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Constants.MatrialFolderIs = String.valueOf(PaperList.get(position).id);
                    Constants.NameFolderParent = String.valueOf(PaperList.get(position).name);
                    Constants.STDView = String.valueOf(PaperList.get(position).stdName);
                    activity.startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return PaperList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtType,tv_div,tv_std;
            TextView layout_del;
            LinearLayout item_cart;

            public MyViewHolder(View view) {
                super(view);
                txtType = (TextView) view.findViewById(R.id.txtType);
                tv_std = (TextView) view.findViewById(R.id.tv_std);
                tv_div = (TextView) view.findViewById(R.id.tv_div);
                layout_del = (TextView) view.findViewById(R.id.layout_del);
                item_cart = (LinearLayout)view.findViewById(R.id.item_cart);
            }
        }

        /**
         * Sends a GET carrying the device's ANDROID_ID and the folder Id. When the reply's "Msg"
         * is exactly "Success", the entry at poooo is removed locally and the list redrawn. Any
         * other message is toasted as is. A network failure or a non-2xx status only logs and
         * hides the progress dialog.
         */
        public void Deleteapi(final String id1, final int poooo) {
            OkHttpClient client = new OkHttpClient();
            JSONObject json = new JSONObject();
            try {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(true);
                showpDialog();
                json.put("", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Request request = new Request.Builder()
                    .url(new URLs().UserDelete_Studymaterial_Foldername_Parent+"deviceId="+ Settings.Secure.getString(activity.getContentResolver(),
                            Settings.Secure.ANDROID_ID)+"&Id="+id1+"&excol1=&excol2=&excol3=")
                    .get()
                    .build();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("resinsert", "fail");
                    hidepDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the OkHttp thread, and JSON parsing and view changes are
                    // then posted to the main thread.
                    final String responceapi = response.body().string();

                    Log.e("resinsert", responceapi);
                    hidepDialog();
                    if (response.isSuccessful()) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        JSONObject jsonRootObject = new JSONObject(responceapi);
                                        String Msg = jsonRootObject.getString("Msg");
                                        if (Msg.equals("Success")) {
                                            Toast.makeText(activity, "Success",
                                                    Toast.LENGTH_LONG).show();
                                            // Removal is by index, so the index must still point
                                            // at the deleted folder. notifyDataSetChanged then
                                            // rebinds every row and recaptures positions.
                                            PaperList.remove(poooo);
                                            notifyDataSetChanged()
                                            ;
                                        } else {
                                            Toast.makeText(activity, ""+Msg,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            e.printStackTrace();
                            hidepDialog();
                        }
                    }
                }
            });
        }

        /**
         * The isShowing checks make repeated show or hide calls harmless.
         */
        public void showpDialog() {
            if (!pDialog.isShowing())
                pDialog.show();
        }

        private void hidepDialog() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

    }

    /**
     * Loads the folder list for the stored year and user, filtered by TempStdId and TempDiv, which
     * are sent empty before any filter is chosen. When the reply's DisplayList is "[]", the
     * recycler is hidden but the adapter keeps its previous rows. Otherwise the reply is parsed
     * with Gson and replaces the adapter's list.
     */
    public void GetExamList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("", "");

            // A new progress dialog replaces the pDialog field on each call. An earlier call's
            // callback will then hide this newer one.
            pDialog = new ProgressDialog(MainFolderStudayMatrilas.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(ResulExam+"deviceId="+Settings.Secure.getString(MainFolderStudayMatrilas.this.getContentResolver(), Settings.Secure.ANDROID_ID)+"&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+TempStdId+"&Div="+TempDiv+"&UserId="+UserId+"&excol1=&excol2=&excol3=")
                .get()
                .build();

        Log.e("Studymateriallllll",ResulExam+"deviceId="+Settings.Secure.getString(MainFolderStudayMatrilas.this.getContentResolver(), Settings.Secure.ANDROID_ID)+"&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+TempStdId+"&Div="+TempDiv+"&UserId="+UserId+"&excol1=&excol2=&excol3=");

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("parentlist", "fail");
                // The toast is posted to the main thread because this callback runs on an OkHttp
                // thread.
                MainFolderStudayMatrilas.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
                    }
                });
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();
                hidepDialog();
                Log.e("Studymateriallllll", responceapi);
                if (response.isSuccessful()) {
                    try {
                        MainFolderStudayMatrilas.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonRootObject = new JSONObject(responceapi);
                                    // getString on an array value returns its JSON text, so an
                                    // empty array compares equal to "[]".
                                    String DisplayList = jsonRootObject.getString("DisplayList");
                                    if (DisplayList.equals("[]")){
                                        rv_exam_list.setVisibility(View.GONE);

                                    }else {
                                        rv_exam_list.setVisibility(View.VISIBLE);

                                        MatrialFolderSetGet setgetStdList = new Gson().fromJson(responceapi, new TypeToken<MatrialFolderSetGet>() {
                                        }.getType());
                                        adapterExamList.addAll(setgetStdList.displayList);

                                    }
                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });
    }

    /**
     * The activity-level pair mirrors the adapter's helpers but acts on the activity's own
     * pDialog.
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
     * Creates a folder with an empty Id for the year, user, the comma-joined standard IDs and
     * divisions from Constants, and the encoded Name. Only Name goes through Uri.encode, and the
     * comma lists are sent as they are. On a "Success" message the list is reloaded with the
     * current filter through GetExamList, and any other message is toasted.
     */
    public void InsertSubjcet() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // showProgress and dismissProgress come from BaseActivity. This request and the
            // standard and division requests use them instead of pDialog.
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().UserInsertUpdate_Studymaterial_Foldername_Parent+"deviceId="+Settings.Secure.getString(MainFolderStudayMatrilas.this.getContentResolver(), Settings.Secure.ANDROID_ID)+"&Id="+""+"&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+Constants.MultipeIdSTD+"&Div="+Constants.MultipeDiv+"&Name="+Uri.encode(Name)+"&UserId="+UserId+"&excol1=&excol2=&excol3=")
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("resinsert", "fail");

                Log.e("ueuuee",new URLs().UserInsertUpdate_Studymaterial_Foldername_Parent+"deviceId="+Settings.Secure.getString(MainFolderStudayMatrilas.this.getContentResolver(), Settings.Secure.ANDROID_ID)+"&Id="+""+"&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+STDID+"&Div="+DivMain+"&Name="+Name+"&UserId="+UserId+"&excol1=&excol2=&excol3=");

                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();

                Log.e("resinsert", responceapi);

                Log.e("ueuuee",new URLs().UserInsertUpdate_Studymaterial_Foldername_Parent+"deviceId="+Settings.Secure.getString(MainFolderStudayMatrilas.this.getContentResolver(), Settings.Secure.ANDROID_ID)+"&Id="+""+"&SchoolsectionyearId="+SchoolSectionYearID+"&StandardId="+STDID+"&Div="+DivMain+"&Name="+Name+"&UserId="+UserId+"&excol1=&excol2=&excol3=");

                dismissProgress();
                // A non-2xx status shows nothing to the user. The progress indicator has already
                // been dismissed above.
                if (response.isSuccessful()) {
                    try {
                        MainFolderStudayMatrilas.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonRootObject = new JSONObject(responceapi);
                                    String Msg = jsonRootObject.getString("Msg");
                                    if (Msg.equals("Success")) {
                                        Toast.makeText(getApplicationContext(), "Success",
                                                Toast.LENGTH_LONG).show();
                                        // The reload keeps the current filter, so a new folder for
                                        // other standards or divisions stays hidden while a filter
                                        // is active.
                                        GetExamList();
                                    } else {
                                        Toast.makeText(getApplicationContext(), ""+Msg,
                                                Toast.LENGTH_LONG).show();
                                    }
                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Fetches the standards this user may use in the stored year, for the multi-select list in the
     * create sheet. A "Standards" value of "[]" leaves the list empty. Otherwise Gson maps the
     * reply to SetgetStdList, and its getUserStdPermission list feeds adapterStdListcomman.
     */
    public void StdListApi() {
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().std_list_url+"userId="+UserId+"&schoolsectionyearid="+SchoolSectionYearID)
                .get()
                .build();
        // Failure only dismisses the progress indicator, and the opened list stays empty with no
        // message.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responceapi = response.body().string();

                Log.e("stdlistMainActivity", responceapi);
                dismissProgress();
                if (response.isSuccessful()) {
                    try {
                        MainFolderStudayMatrilas.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonRootObject = new JSONObject(responceapi);
                                    String Standards = jsonRootObject.getString("Standards");
                                    if (Standards.equals("[]")){
                                    }else {
                                        SetgetStdList setgetStdList = new Gson().fromJson(responceapi, new TypeToken<SetgetStdList>() {
                                        }.getType());
                                        adapterStdListcomman.addAll(setgetStdList.getUserStdPermission);
                                    }
                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Checkbox list of standards in the create sheet. It owns the shared selections
     * Constants.SelectSTDID and SelectSTDNAME, writes their comma-joined forms to the label and
     * Constants.MultipeIdSTD, and resets any division choice whenever the set of standards
     * changes.
     */
    public class AdapterStdListcomman extends RecyclerView.Adapter<AdapterStdListcomman.MyViewHoldernew> {
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private List<SetgetStdList.GetUserStdPermission> PaperList = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public AdapterStdListcomman(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<SetgetStdList.GetUserStdPermission> data) {
            PaperList = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_multiple_std, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.CheckBox.setText(PaperList.get(position).stdName);
            // The old listener is detached before setChecked, because a recycled holder still
            // carries the listener of its previous row. Without this, restoring the checked state
            // would add or remove that other row's standard.
            holder.CheckBox.setOnCheckedChangeListener(null);
            // The checked state comes from membership in SelectSTDID. IDs are stored as strings,
            // so the same +"" conversion is used for both the lookup and the update.
            holder.CheckBox.setChecked(Constants.SelectSTDID.contains(PaperList.get(position).standardID + ""));


            holder.CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // IDs and names are kept in two parallel lists. Removal is by value, which
                    // removes the first equal entry, so two standards with the same name share one
                    // name entry. For example, ticking ID 3 then ID 7 gives SelectSTDID ["3","7"]
                    // and MultipeIdSTD "3,7". Unticking 3 gives "7".
                    if(isChecked) {
                        Constants.SelectSTDID.add(PaperList.get(position).standardID + "");
                        Constants.SelectSTDNAME.add(PaperList.get(position).stdName);

                    }else{
                        Constants.SelectSTDID.remove(PaperList.get(position).standardID + "");
                        Constants.SelectSTDNAME.remove(PaperList.get(position).stdName);
                    }

                    String stdlist = TextUtils.join(",", Constants.SelectSTDNAME);
                    Log.e("List", ""+stdlist);
                    tv_standed.setText(stdlist);
                    Constants.MultipeIdSTD = TextUtils.join(",", Constants.SelectSTDID);
                    Log.e("MultipeIdSTD",""+Constants.MultipeIdSTD);

                    // Divisions depend on the chosen standards, so any change closes the division
                    // list, resets its toggle and clears the ticked divisions. The blank label
                    // makes the submit check demand a new division choice, even though
                    // Constants.MultipeDiv is not rewritten here.
                    tv_divition.setText("");
                    rv_divition.setVisibility(View.GONE);

                    divvv = 0;
                    DivMain = "";
                    Constants.SelectDIV.removeAll(Constants.SelectDIV);
                    Constants.SelectDIV.clear();
                    tv_divition.setText("");

                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperList.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            CheckBox CheckBox;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                CheckBox = (CheckBox) view.findViewById(R.id.chkAndroid);
            }
        }
    }

    /**
     * Fetches the divisions for all ticked standards at once, passing the comma list in
     * Constants.MultipeIdSTD. A "DisplayList" of "[]" hides the list. Otherwise the reply is
     * parsed as DivMaulti and its displayList feeds adapterDiv.
     */
    public void GetDivAPI() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetMultipleDivision_Detail_userwise+"StandardId_list="+Constants.MultipeIdSTD+"&userid="+UserId)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress indicator is dismissed before the body is read, so it closes on any
                // completed response, whatever its status.
                dismissProgress();
                Log.e("url",new URLs().GetMultipleDivision_Detail_userwise+"StandardId_list="+Constants.MultipeIdSTD+"&userid="+UserId);
                final String responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);

                if (response.isSuccessful()) {
                    try {
                        MainFolderStudayMatrilas.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonRootObject = new JSONObject(responceapiDiv);
                                    String DisplayList = jsonRootObject.getString("DisplayList");
                                    if (DisplayList.equals("[]")) {
                                        rv_divition.setVisibility(View.GONE);

                                    } else {
                                        rv_divition.setVisibility(View.VISIBLE);
                                        DivMaulti Setgetdiv = new Gson().fromJson(responceapiDiv, new TypeToken<DivMaulti>() {
                                        }.getType());
                                        adapterDiv.addAll(Setgetdiv.displayList);
                                    }

                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }

    /**
     * Checkbox list of divisions in the create sheet. It keeps ticked division names in
     * Constants.SelectDIV, and their comma-joined form goes to Constants.MultipeDiv and the
     * division label.
     */
    public class AdapterDiv extends RecyclerView.Adapter<AdapterDiv.MyViewHoldernew> {
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private List<DivMaulti.DisplayList> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public AdapterDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<DivMaulti.DisplayList> data) {
            PaperListDiv = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_multiple_std, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.CheckBox.setText(PaperListDiv.get(position).div);
            // As with the standards list, the previous listener is cleared before setChecked so
            // rebinding a recycled holder does not change the selection.
            holder.CheckBox.setOnCheckedChangeListener(null);
            // Divisions are matched by their text alone. If two rows from different standards
            // carry the same division text, ticking one makes the other show as checked on its
            // next bind, and the pair occupies one entry of SelectDIV.
            holder.CheckBox.setChecked(Constants.SelectDIV.contains(PaperListDiv.get(position).div));


            holder.CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        Constants.SelectDIV.add(PaperListDiv.get(position).div);

                    }else{
                        Constants.SelectDIV.remove(PaperListDiv.get(position).div);
                    }

                    // For example, ticking A then C gives "A,C". Unticking A leaves "C", and
                    // unticking everything gives "".
                    Constants.MultipeDiv = TextUtils.join(",", Constants.SelectDIV);
                    Log.e("MultipeDiv",""+Constants.MultipeDiv);
                    tv_divition.setText(Constants.MultipeDiv);
                }
            });
        }
        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            CheckBox CheckBox;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                CheckBox = (CheckBox) view.findViewById(R.id.chkAndroid);
            }
        }
    }

    /**
     * Second filter step, opened from SelectSTD after TempStdId is set. GetDivAPISelect is
     * enqueued before selectDiv is created. Its result is applied in a runnable posted to the main
     * thread, which runs after this method returns, so the adapter exists by then. When offline, a
     * toast is shown and the dialog opens with no adapter.
     */
    public void SelectDivDailog(){
        LayoutInflater inflater = LayoutInflater.from(MainFolderStudayMatrilas.this);
        View subView = inflater.inflate(R.layout.dialog_div_lay, null);

        TextView tv_unit_price_cross = (TextView)subView.findViewById(R.id.tv_unit_price_cross);
        tv_unit_price_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDivition.dismiss();
            }
        });

        if( isConnected()) {
            GetDivAPISelect();
            RecyclerView rv_std_list = (RecyclerView)subView.findViewById(R.id.rv_div_list);
            selectDiv = new SelectDiv(MainFolderStudayMatrilas.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            rv_std_list.setLayoutManager(gridLayoutManager);
            rv_std_list.setItemAnimator(new DefaultItemAnimator());
            rv_std_list.setAdapter(selectDiv);
        }else{
            Toast.makeText(getApplicationContext(), "Check your Internet Connection..!", Toast.LENGTH_LONG).show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainFolderStudayMatrilas.this);
        alertDialogBuilder.setView(subView);
        // The dialog is kept in a field so both the close view and SelectDiv's row handler can
        // dismiss it.
        alertDialogDivition  = alertDialogBuilder.create();
        alertDialogDivition.show();
        alertDialogDivition.setCanceledOnTouchOutside(false);
    }

    /**
     * Single-choice division list for the filter. A row tap completes the filter pair, updates the
     * summary label, closes the dialog and reloads the folder list.
     */
    public class SelectDiv extends RecyclerView.Adapter<SelectDiv.MyViewHoldernew> {
        private String product_id;
        private Activity activity;
        Animation animFadein;
        private List<GetDivition.Division> PaperListDiv = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public SelectDiv(Activity activity) {
            this.activity = activity;
            this.layoutInflater = LayoutInflater.from(activity);
        }

        public void addAll(List<GetDivition.Division> data) {
            PaperListDiv = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHoldernew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_std_new, parent, false);
            return new MyViewHoldernew(view);
        }

        @Override
        public void onBindViewHolder(MyViewHoldernew holder, final int position) {

            holder.tv_class_name.setText(PaperListDiv.get(position).div);

            holder.layout_std.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The label combines the stored standard name with the division. For example,
                    // name "5" and division "A" give "5-(Div:A)".
                    tv_std_select.setText(TempSTDName+"-"+"(Div:"+PaperListDiv.get(position).div+")");
                    TempDiv = PaperListDiv.get(position).div;
                    alertDialogDivition.dismiss();
                    // GetExamList reads TempStdId and TempDiv, so both must be set before this
                    // call. The server reply and the row filter in AdapterFolderMatrials then both
                    // use the new pair.
                    GetExamList();
                }
            });

        }
        @Override
        public int getItemCount() {
            return PaperListDiv.size();
        }

        public class MyViewHoldernew extends RecyclerView.ViewHolder {
            LinearLayout layout_std;
            TextView tv_class_name;

            public MyViewHoldernew(View view) {
                super(view);
                layout_std = (LinearLayout) view.findViewById(R.id.layout_std);
                tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            }
        }
    }

    /**
     * Fetches the divisions of the single standard in TempStdId for the pick dialog. A "Division"
     * value of "[]" leaves the list empty. Otherwise the reply is parsed as GetDivition and its
     * division list replaces selectDiv's rows.
     */
    public void GetDivAPISelect() {

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            showProgress("");
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(new URLs().GetDivision_Detail1+"StandardID="+TempStdId+"&userid="+UserId)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only logs and dismisses the progress indicator, so the division dialog
                // stays open and empty.
                Log.e("sublist", "fail");
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgress();
                final String responceapiDiv = response.body().string();
                Log.e("responceapiDiv", responceapiDiv);

                Log.e("responceapiDiv",new URLs().GetDivision_Detail1+"StandardID="+TempStdId+"&userid="+UserId);
                if (response.isSuccessful()) {
                    try {
                        MainFolderStudayMatrilas.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonRootObject = new JSONObject(responceapiDiv);
                                    String Division = jsonRootObject.getString("Division");
                                    if (Division.equals("[]")){
                                    }else {
                                        GetDivition Setgetdiv = new Gson().fromJson(responceapiDiv, new TypeToken<GetDivition>() {
                                        }.getType());
                                        selectDiv.addAll(Setgetdiv.division);
                                    }

                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
            }
        });
    }



}
