/*
 * Shows the stage-wise consumable issue screen for one item. It reads the balance, line, part name
 * and item code passed in the starting intent and displays them in styled labels. It also lists
 * that line's assembly stations from the local database. Each extra is optional and falls back to
 * an empty string. The station list goes to ConsumerAdapter along with this activity and is shown
 * in a RecyclerView.
 */
package mellero.monish.stationwisematerialissue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.stationwisematerialissue.com.mungiengineerspvt.common.classes.Commons;
import mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.stationwisematerialissue.mungiengineers.adapters.ConsumerAdapter;
import mellero.monish.stationwisematerialissue.mungiengineers.assymbly.databse.dbAssyData;

public class ConsumableIssue extends BaseActivity{

    private RecyclerView recyclerView;
    Boolean isInternetPresent = false;
    public Commons common;
    private ConsumerAdapter mAdapter;

    private DataHolder mDataHolder;

    List<String> lstStations;
    dbAssyData mDbAssyData;
    LinearLayoutManager llm;
    ProgressDialog progressDialog;

    TextView txt_lbl_Bal_Qty,txt_qtyy,txt_itemcode,txt_lbl_item;

    Button btn_Submit;


    /**
     * Empty defaults keep the labels and the database lookup non-null when the intent lacks an
     * extra.
     */
    String lStrStationBal = "";
    String lStrLine = "";
    String lStrPartName = "";
    String lStrItemCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Typeface tf = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        Typeface tfhead = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");

        // Must run before setHeader, which looks for its header stub inside this layout.
        setContentView(R.layout.activity_consumable_issue);

        setHeader("CONSUMABLE ISSUED ON LINE STAGEWISE", true, true);
        txt_lbl_Bal_Qty = (TextView) findViewById(R.id.txt_lbl_Bal_Qty);
        txt_qtyy = (TextView) findViewById(R.id.txt_qtyy);
        txt_lbl_item = (TextView) findViewById(R.id.txt_lbl_item);
        txt_itemcode = (TextView) findViewById(R.id.txt_itemcode);
        btn_Submit =(Button) findViewById(R.id.btn_Submit);


        recyclerView = (RecyclerView) findViewById(R.id.rv);
        common = new Commons(getApplicationContext());

        mDbAssyData = new dbAssyData(getApplicationContext());
        mDataHolder = new DataHolder(getApplicationContext());


        lstStations = new ArrayList<>();

        Intent mintent = getIntent();
        if (mintent.hasExtra("Bal")) {
            lStrStationBal = (mintent.getStringExtra("Bal"));
        }
        if (mintent.hasExtra("Line")) {
            lStrLine = (mintent.getStringExtra("Line"));

        }
        if (mintent.hasExtra("PartName")){
            lStrPartName = (mintent.getStringExtra("PartName"));
        }
        if(mintent.hasExtra("ItemCode")){
            lStrItemCode = (mintent.getStringExtra("ItemCode"));
        }

        txt_lbl_Bal_Qty.setTypeface(tf);
        txt_qtyy.setTypeface(tf);
        txt_lbl_item.setTypeface(tf);
        txt_itemcode.setTypeface(tf);

        txt_qtyy.setText(lStrStationBal);
        // txt_lbl_item receives the item code, while txt_itemcode receives the part name.
        txt_lbl_item.setText(lStrItemCode);
        txt_itemcode.setText(lStrPartName);

        btn_Submit.setTypeface(tfhead);


        // Without a Line extra the lookup runs with an empty line. The empty list created above is
        // replaced by whatever this call returns.
        lstStations = mDbAssyData.GetAssyStations(lStrLine,"AssyStation");

        mAdapter = new ConsumerAdapter(lstStations,ConsumableIssue.this);
        // LinearLayoutManager defaults to a vertical list, giving one station per row.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }
}
