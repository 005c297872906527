/*
 * Lets an operator pick an assembly line and a consumable part, shows the part's item code and
 * balance, and passes these to the ConsumableIssue screen. Assembly lines come from dbAssyData's
 * GetAssyLines("AssyLine"), while part names, item codes and balances are fixed in this code. The
 * two item listeners record the choices in LstrLineAssy and lStrPartName and fill the code and
 * balance views. The button handler then reads those fields and the views' text, so a part must be
 * picked from the list before any code or balance can be sent.
 */
package mellero.monish.stationwisematerialissue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mellero.monish.stationwisematerialissue.com.mungiengineerspvt.common.classes.Commons;
import mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.stationwisematerialissue.mungiengineers.adapters.ExpandableListAdapterss;
import mellero.monish.stationwisematerialissue.mungiengineers.assymbly.databse.dbAssyData;

import org.json.JSONArray;

/**
 * Validates the two selections before opening ConsumableIssue, and blocks the issue when the
 * displayed balance is "0.0".
 */
public class MenuActivity extends BaseActivity {

    TextView txt_Balance, txt_Item_Code,txt_lbl_assemblyline,txt_lbl_Item_Code,txt_lbl_Balance,txt_lbl_PartName;
    AutoCompleteTextView spn_NuggetAssyLine,spn_PartName;
    Button btn_Login_Sining;
    ImageView img_action_overflow;
    ExpandableListView expListView;
    private PopupWindow pw;
    private View popupView;
    ProgressDialog progressDialog;

    public Commons common;

    public JSONArray jsonAssyLine;

    dbAssyData mDbAssyData;

    ArrayList<String> mLstAssyLine;

    ArrayAdapter<String> ArryAdptAssyLine;

    ArrayList<String> ArrLstAssyLine;

    ArrayList<String> ArrLstAssySubStation;
    ArrayList<String> ArrLstAssyMachine;

    TextView txtHeading;

    /**
     * Chosen line; it is set only when a dropdown item is clicked, so typing text without picking
     * an item leaves it unchanged, and the button treats empty as no selection.
     */
    String LstrLineAssy = "";

    /**
     * Chosen part name, set the same way as the line: only by a dropdown click.
     */
    String lStrPartName = "";

    /**
     * Fixed part list for the part dropdown; each entry needs a matching name check in the part
     * listener, or its code and balance views are cleared instead.
     */
    String PartName [] = {
            "Cotton Gloves 14",
            "Cotton Gloves 12",
            "Spot Weld Tip 008",
            "Spot Weld Tip 3228",
            "Spot Weld Tip 1763",
            "Grub Screw M6*6"
    };

    ExpandableListAdapterss listAdapter;

    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    private DataHolder mDataHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface face = Typeface.createFromAsset(getAssets(), "Arcon-Regular.otf");
        Typeface faceButton= Typeface.createFromAsset(getAssets(), "Arcon-Regular.otf");
        setContentView(R.layout.activity_menu);
        setHeader("Running Stages",true,true);

        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        spn_NuggetAssyLine = (AutoCompleteTextView)findViewById(R.id.spn_NuggetAssyLine);
        spn_PartName=(AutoCompleteTextView)findViewById(R.id.spn_PartName);
        txt_lbl_assemblyline = (TextView) findViewById(R.id.txt_lbl_assemblyline);
        txt_lbl_PartName=(TextView)findViewById(R.id.txt_lbl_PartName);
        txt_lbl_Item_Code = (TextView) findViewById(R.id.txt_lbl_Item_Code);
        txt_Item_Code = (TextView) findViewById(R.id.txt_Item_Code);
        txt_lbl_Balance = (TextView) findViewById(R.id.txt_lbl_Balance);
        txt_Balance = (TextView) findViewById(R.id.txt_Balance);
        btn_Login_Sining = (Button) findViewById(R.id.btn_Login_Sining);

        common = new Commons(MenuActivity.this);

        mDbAssyData = new dbAssyData(MenuActivity.this);

        mDataHolder = new DataHolder(getApplicationContext());

        spn_NuggetAssyLine.setTypeface(face);
        spn_PartName.setTypeface(face);
        txt_lbl_assemblyline.setTypeface(face);
        txt_lbl_Item_Code.setTypeface(face);
        txt_Item_Code.setTypeface(face);
        txt_lbl_Balance.setTypeface(face);
        txt_Balance.setTypeface(face);
        btn_Login_Sining.setTypeface(faceButton);
        txt_lbl_PartName.setTypeface(face);

        ArrLstAssyLine = new ArrayList<>();
        ArrLstAssySubStation = new ArrayList<>();
        ArrLstAssyMachine = new ArrayList<>();

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        // Lines are read once, at creation; if none come back the line field gets no adapter and
        // no dropdown items, so LstrLineAssy stays empty and the button never passes its line
        // check.
        mLstAssyLine = mDbAssyData.GetAssyLines("AssyLine");

        if(mLstAssyLine!=null && mLstAssyLine.size()>0)
        {
            ArryAdptAssyLine =new ArrayAdapter<String>(MenuActivity.this,android.R.layout.simple_list_item_1,mLstAssyLine);
            spn_NuggetAssyLine.setAdapter(ArryAdptAssyLine);

        }
        // Opens the whole suggestion list on any touch instead of waiting for typed text;
        // returning false leaves the touch unconsumed, so the view still handles focus and the
        // cursor.
        spn_NuggetAssyLine.setOnTouchListener((new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spn_NuggetAssyLine.showDropDown();
                return false;
            }
        }));
        spn_NuggetAssyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked adapter item, not whatever text is in the field, becomes the
                // selected line.
                String selection = parent.getItemAtPosition(position).toString();
                LstrLineAssy = selection;

                // Clears any "Select Line" error the button set earlier.
                spn_NuggetAssyLine.setError(null);

                Log.i("Selected item : ", selection);
                // Hides the soft keyboard that the touch brought up, since the choice is made.
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(spn_NuggetAssyLine.getWindowToken(), 0);
            }
        });

        // The part field uses the same touch-to-show-dropdown pattern as the line field, backed by
        // the fixed PartName array.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, PartName);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spn_PartName.setAdapter(adapter);
        spn_PartName.setOnTouchListener((new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spn_PartName.showDropDown();
                return false;
            }
        }));

        spn_PartName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                spn_PartName.setError(null);
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(spn_PartName.getWindowToken(), 0);

                // The selection is taken from the adapter item and kept for the button's part
                // check.
                lStrPartName = parent.getItemAtPosition(position).toString();

                // Each name maps to a fixed item code and balance, compared ignoring case; for
                // example "Spot Weld Tip 008" shows code 020300200230 and balance 10.
                if(lStrPartName.equalsIgnoreCase("Cotton Gloves 14")){
                    txt_Item_Code.setText("021000101570");
                    txt_Balance.setText("38");
                }
                else if(lStrPartName.equalsIgnoreCase("Cotton Gloves 12")){
                    txt_Item_Code.setText("021000107650");
                    txt_Balance.setText("45");
                }
                else if(lStrPartName.equalsIgnoreCase("Spot Weld Tip 008")){
                    txt_Item_Code.setText("020300200230");
                    txt_Balance.setText("10");
                }
                else if(lStrPartName.equalsIgnoreCase("Spot Weld Tip 3228")){
                    txt_Item_Code.setText("020300200700");
                    txt_Balance.setText("60");
                }
                else if(lStrPartName.equalsIgnoreCase("Spot Weld Tip 1763")){
                    txt_Item_Code.setText("020300200120");
                    txt_Balance.setText("12");
                }
                else if(lStrPartName.equalsIgnoreCase("Grub Screw M6*6")){
                    // Written as "0.0", the exact text that makes the button show the insufficient
                    // balance alert.
                    txt_Item_Code.setText("011000100940");
                    txt_Balance.setText("0.0");
                }
                else {
                    // A name with no matching branch clears both views, so a stale code or balance
                    // from an earlier pick is not sent.
                    txt_Item_Code.setText("");
                    txt_Balance.setText("");

                }

            }
        });

        btn_Login_Sining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance and code are read back from the views, so they reflect the last part
                // picked, or are empty if the last pick had no mapping.
                String lStrBalance = txt_Balance.getText().toString();
                String lstrItemCode=txt_Item_Code.getText().toString();

                // Old errors are cleared first so that only the error of the first failing check
                // below remains.
                spn_NuggetAssyLine.setError(null);
                spn_PartName.setError(null);

                // Checks run in the order line, part, balance and stop at the first failure; with
                // neither chosen, only the line error appears.
                if(LstrLineAssy.equalsIgnoreCase(""))
                {
                    spn_NuggetAssyLine.setError("Select Line");
                }
                else if(lStrPartName.equalsIgnoreCase("")){
                    spn_PartName.setError("Select PartName");
                }
                else if(lStrBalance.equalsIgnoreCase("0.0")){

                showInsufficientBalanceAlert();
            }
            else {
                spn_NuggetAssyLine.setError(null);
                spn_PartName.setError(null);

                // Sends the four values as string extras under the keys Line, Bal, PartName and
                // ItemCode; the balance goes as the displayed text, not as a number.
                Intent intent = new Intent(getApplicationContext(), ConsumableIssue.class);
                intent.putExtra("Line", LstrLineAssy);
                intent.putExtra("Bal", lStrBalance);
                intent.putExtra("PartName", lStrPartName);
                intent.putExtra("ItemCode", lstrItemCode);
                startActivity(intent);

            }
            }
        });



    }

    /**
     * Back starts a new instance of this screen and finishes the current one, so the previous
     * activity is not shown and both selections reset.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }
    /**
     * One-button dialog whose button only cancels it, leaving the user on this screen with both
     * selections kept.
     */
    public void showInsufficientBalanceAlert() {
        AlertDialog.Builder balanceAlert = new AlertDialog.Builder(MenuActivity.this);
        balanceAlert.setTitle("CONSUMBALE ISSUE ON LINE");
        balanceAlert.setMessage("You Don't Have Sufficent Balance");
        balanceAlert.setIcon(R.mipmap.ic_launcher);
        balanceAlert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }

        });
        balanceAlert.show();
    }

}
