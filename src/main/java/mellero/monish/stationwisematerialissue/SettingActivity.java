/*
 * Shows and edits the three parts of the web service address (IP address, API name and handler
 * name), along with the app's version name and code. Stored values are read from DataHolder on
 * creation and copied into both the labels and the edit fields. Tapping an edit icon swaps its
 * label for the edit field. Save builds the link from the edit fields, puts it in GlVars.Api_Link
 * and DataHolder, and returns to LoginActivity. Cancel closes the screen without storing anything.
 */
package mellero.monish.stationwisematerialissue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import mellero.monish.stationwisematerialissue.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.stationwisematerialissue.com.mungiengineerspvt.common.classes.Commons;
import mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.stationwisematerialissue.mungiengineers.glvars.GlVars;

public class SettingActivity extends BaseActivity {

    Button btnCancel, btnSave;
    /**
     * Scheme prefix that Save puts in front of the IP address when it builds the link.
     */
    String lStrHTTP = "http://";
    String lStrWebServiceLink, lStrIpAdress, lStrAPIName, lStrHandlerName;
    TextView ipaddress,txt_ipaddress,apiname,txt_api_name,handlername,txt_Handler,txt_version,txt_versionname,txt_version_code,txt_vcode,txt_apilink,txt_currnetApilink;
    EditText edt_ipaddress,edt_api_name,edt_Handler;
    private Commons common;

    TextView txtHeading;

    private PopupWindow pw;
    private View popupView;
    ImageView img_action_overflow, img_Overflow, img_Home;
    ImageView Img_ipaddress, Img_api_name, Img_Handler;
    private DataHolder mDataHolder;

    Boolean mBlIsLoginSuccessful = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Typeface face = Typeface.createFromAsset(getAssets(), "Arcon-Regular.otf");
        Typeface faceButton= Typeface.createFromAsset(getAssets(), "Arcon-Regular.otf");
        setContentView(R.layout.activity_setting);
        setHeader("Settings",true,true);

        mDataHolder = new DataHolder(getApplicationContext());

        btnSave = (Button) findViewById(R.id.btnSave);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        Img_Handler = (ImageView) findViewById(R.id.Img_Handler);
        Img_api_name = (ImageView) findViewById(R.id.Img_api_name);
        Img_ipaddress = (ImageView) findViewById(R.id.Img_ipaddress);

        ipaddress=(TextView)findViewById(R.id.ipaddress);
        txt_ipaddress=(TextView)findViewById(R.id.txt_ipaddress);
        apiname=(TextView)findViewById(R.id.apiname);
        txt_api_name=(TextView)findViewById(R.id.txt_api_name);
        handlername=(TextView)findViewById(R.id.handlername);
        txt_Handler=(TextView)findViewById(R.id.txt_Handler);
        txt_version=(TextView)findViewById(R.id.txt_version);
        txt_versionname=(TextView)findViewById(R.id.txt_versionname);
        txt_version_code=(TextView)findViewById(R.id.txt_version_code);
        txt_vcode=(TextView)findViewById(R.id.txt_vcode);
        txt_currnetApilink=(TextView)findViewById(R.id.txt_currnetApilink);
        txt_apilink=(TextView)findViewById(R.id.txt_apilink);

        edt_ipaddress=(EditText)findViewById(R.id.edt_ipaddress);
        edt_Handler=(EditText)findViewById(R.id.edt_Handler);
        edt_api_name=(EditText)findViewById(R.id.edt_api_name);

        ipaddress.setTypeface(face);
        txt_ipaddress.setTypeface(face);
        apiname.setTypeface(face);
        txt_api_name.setTypeface(face);
        handlername.setTypeface(face);
        txt_Handler.setTypeface(face);
        txt_version.setTypeface(face);
        txt_versionname.setTypeface(face);
        txt_version_code.setTypeface(face);
        txt_vcode.setTypeface(face);
        txt_apilink.setTypeface(face);
        txt_currnetApilink.setTypeface(face);
        edt_ipaddress.setTypeface(face);
        edt_Handler.setTypeface(face);
        edt_api_name.setTypeface(face);
        btnSave.setTypeface(faceButton);
        btnCancel.setTypeface(faceButton);

        // These keys, including "websrevicelink" as spelled, must match the ones Save writes, or
        // the stored values will not be found here.
        lStrWebServiceLink = mDataHolder.getData("websrevicelink");
        lStrIpAdress = mDataHolder.getData("IpAddress");
        lStrAPIName = mDataHolder.getData("ApiName");
        lStrHandlerName = mDataHolder.getData("Handler");

        txt_currnetApilink.setText(lStrWebServiceLink);
        txt_ipaddress.setText(lStrIpAdress);
        // Edit fields are pre-filled with the stored values, so Save keeps a part unchanged when
        // its field was never opened or edited.
        edt_ipaddress.setText(lStrIpAdress);
        txt_api_name.setText(lStrAPIName);
        edt_api_name.setText(lStrAPIName);
        txt_Handler.setText(lStrHandlerName);
        edt_Handler.setText(lStrHandlerName);

        // Version name and code come from the package manager for this app's own package; if the
        // lookup fails the trace is printed and both views keep their layout text.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            int code=packageInfo.versionCode;
            txt_versionname.setText(version);
            // The int is turned into text first because setText with an int argument treats it as
            // a string resource id.
            txt_version_code.setText(code+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each edit icon reveals its edit field and hides both the label and itself; nothing on
        // this screen switches them back.
        Img_ipaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_ipaddress.setVisibility(View.VISIBLE);
                txt_ipaddress.setVisibility(View.GONE);
                Img_ipaddress.setVisibility(View.GONE);
            }
        });

        Img_api_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_api_name.setVisibility(View.VISIBLE);
                txt_api_name.setVisibility(View.GONE);
                Img_api_name.setVisibility(View.GONE);
            }
        });

        Img_Handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Handler.setVisibility(View.VISIBLE);
                txt_Handler.setVisibility(View.GONE);
                Img_Handler.setVisibility(View.GONE);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed so that stray spaces do not end up inside the URL.
                String edtTxtIpAdressText = edt_ipaddress.getText().toString().trim();
                String edtTxtApiNameText = edt_api_name.getText().toString().trim();
                String edtTxtHandlerText = edt_Handler.getText().toString().trim();

                String StrApiLink = lStrHTTP + edtTxtIpAdressText + "/" + edtTxtApiNameText + "/" + edtTxtHandlerText + ".ashx";

                // The global is set first, so code that reads GlVars.Api_Link uses the new link
                // without reloading it from DataHolder.
                GlVars.Api_Link = StrApiLink;

                // Both the composed link and its three parts are stored, so the next opening shows
                // the current link and fills each field.
                mDataHolder.addData("websrevicelink", StrApiLink);
                mDataHolder.addData("IpAddress", edtTxtIpAdressText);
                mDataHolder.addData("ApiName", edtTxtApiNameText);
                mDataHolder.addData("Handler", edtTxtHandlerText);

                Toast.makeText(getApplicationContext(), "Settings Save SucessFully " + StrApiLink, Toast.LENGTH_SHORT).show();


                // LoginActivity receives LoginInfo.gStrLaunchActivity under "LaunchActivity";
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity
                // in the task, and finish closes this screen.
                Intent i = new Intent(SettingActivity.this, LoginActivity.class);
                i.putExtra("LaunchActivity", LoginInfo.gStrLaunchActivity);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without storing, so edits made on this screen are dropped and the stored
                // values stay as they were.
                finish();
            }
        });


    }
}
