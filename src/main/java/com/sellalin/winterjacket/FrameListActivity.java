/*
 * Shows a grid of frame templates read from a JSON string supplied by AppUtility and returns the
 * picked one to the caller. initComponent must run before initData because it creates the
 * AppUtility that initData reads. A tap returns the template's "template_image" value and grid
 * position with RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.sellalin.winterjacket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sellalin.winterjacket.adapter.FrameListAdapter;
import com.sellalin.winterjacket.utility.AppUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameListActivity extends BaseActivity {
    GridView grd_frame;
    FrameListAdapter adapter;
    /**
     * One map per template holding only "template_image"; grid positions index straight into this
     * list.
     */
    ArrayList<HashMap<String,String>> data;
    JSONObject jsonObject;
    ImageView ic_img_back;
    AppUtility appUtility;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_list);

        initComponent();
        initData();
        initAddListner();
        showBanner();
        displayIntrestial();
    }

    private void initData() {
        // A fresh list is built each time, so click positions match the adapter's contents.
        data = new ArrayList<>();
               // for checking is it connected to internet or not
                if(appUtility.isConnectingToInternet()){
                    try {
                        jsonObject = new JSONObject(appUtility.getTemplateJson());
                        // The adapter is set whenever a "status" key exists. A status other than
                        // "true" therefore shows an empty grid, and no status at all leaves the
                        // grid without an adapter.
                        if(jsonObject.has("status")){
                            if(jsonObject.getString("status").equals("true")){
                                // get data array from JSONObject
                                JSONArray templateArray = jsonObject.getJSONArray("data");
                                // An entry lacking "template_image" throws JSONException, which
                                // ends the loop and skips setting the adapter.
                                for(int i=0;i<templateArray.length();i++){
                                    HashMap<String,String> hashMap = new HashMap<>();
                                    hashMap.put("template_image",
                                            templateArray.getJSONObject(i).getString("template_image"));
                                    data.add(hashMap);
                                }
                            }
                            adapter = new FrameListAdapter(FrameListActivity.this,data);
                            grd_frame.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
    }

    @Override
    void initComponent() {
        // Created here because initData uses it right after this method returns.
        appUtility = new AppUtility(this);
        grd_frame = findViewById(R.id.grd_frame);
        ic_img_back = findViewById(R.id.ic_img_back);
    }

    @Override
    void initAddListner() {
        ic_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        grd_frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Position",position+"===============================");
                // The position indexes data, which backs the adapter, so the extras describe
                // exactly the tapped cell.
                String frameName = data.get(position).get("template_image");
              Intent intent = new Intent();
              intent.putExtra("frame_name" , frameName);
              intent.putExtra("position" ,position);
              setResult(RESULT_OK , intent);
              finish();
            }
        });
    }
}
