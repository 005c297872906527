/*
 * Shared base screen that loads fonts, builds a header bar from a view stub and drives an overflow
 * popup menu. The popup's handlers log out, open settings or just close the menu. Subclasses call
 * setHeader after setting their own content view. The popup is created on each overflow tap and
 * stored in pw, which the click handlers then dismiss. Logout blanks saved credentials in
 * DataHolder before returning to the login screen.
 */
package mellero.monish.stationwisematerialissue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder.DataHolder;

public class BaseActivity extends AppCompatActivity {

    /**
     * Both faces are loaded from the same asset file, so medium and semi-bold text render
     * identically.
     */
    Typeface FontMedium,FontSemiBold;
    public String gStrDateTimePickerValue="";
    private LayoutInflater inflater;
    private PopupWindow pw;
    private View popupView;
    private DataHolder session;
    public ProgressDialog barProgressDialog;
    Handler updateBarHandler;
    String lStrApiLink;
    String ScrnTabCall;
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FontMedium = Typeface.createFromAsset(getAssets(), "Arcon-Regular.otf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "Arcon-Regular.otf");

        // This inflated popupView is replaced by a fresh inflation each time the overflow icon is
        // tapped.
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.menu_layout, null, false);

        updateBarHandler = new Handler();
        session = new DataHolder(this);
    }

    public void setHeader(String lHeader, boolean isShowHomeIcon, boolean isShowOverFlow) {

        // A ViewStub can be inflated only once and is then removed from the hierarchy, so a second
        // call to setHeader in the same activity finds no stub. The content view holding vsHeader
        // must also be set before this call.
        View lLayout = ((ViewStub) this.findViewById(R.id.vsHeader)).inflate();
        TextView txtHeading = (TextView) lLayout.findViewById(R.id.txtHeading);
        txtHeading.setText(lHeader);
        txtHeading.setTypeface(FontSemiBold);

        ImageView imgHome = (ImageView) lLayout.findViewById(R.id.img_Home);
        // Hidden icons use INVISIBLE rather than GONE, so they still take their space and the
        // title keeps its position.
        if (isShowHomeIcon == false) {
            imgHome.setVisibility(View.INVISIBLE);
        }
        ImageView imgOverFlow = (ImageView) lLayout.findViewById(R.id.img_Overflow);
         ImageView img = (ImageView) lLayout.findViewById(R.id.img_profilepic);


        if (isShowOverFlow == false) {
            imgOverFlow.setVisibility(View.INVISIBLE);
        }

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home opens the menu screen and finishes this one, so pressing back does not
                // return here.
                Intent intent = new Intent(BaseActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        imgOverFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater
                        = (LayoutInflater)BaseActivity.this
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                popupView = layoutInflater.inflate(R.layout.menu_layout, null,false);

                // A new PopupWindow is built on every tap, and pw then refers to the latest one,
                // which the click handlers below dismiss.
                pw = new PopupWindow(BaseActivity.this);

                pw.setTouchable(true);
                pw.setFocusable(true);
                pw.setOutsideTouchable(true);
                // close the menu when the user touches outside of it
                pw.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Outside touches close the menu and are consumed. Every other event
                        // returns false so the popup handles it normally.
                        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                            pw.dismiss();
                            return true;
                        }

                        return false;
                    }
                });

                pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setOutsideTouchable(false);
                pw.setContentView(popupView);
                // Anchored directly below the tapped overflow icon with no offset.
                pw.showAsDropDown(v, 0, 0);
            }
        });

        String lStrImagestring="";

        // An empty image string loads a remote default picture. Otherwise the string is decoded
        // from Base64 and the bytes are loaded. In both cases the local placeholder shows while
        // loading.
        if (lStrImagestring .equalsIgnoreCase("")){

            Glide.with(this).load("https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png").asBitmap()
                    .placeholder(R.drawable.user_placeholder)
                    .into(img);
            }else{
                 byte[] decodedString = Base64.decode(lStrImagestring, Base64.DEFAULT);

                 Glide.with(this).load(decodedString).asBitmap()
                          .placeholder(R.drawable.user_placeholder)
                          .into(img);

             }
        }

    public void clickOne(View v) {

         // pw is assigned only by the overflow tap, so calling this before the menu has ever been
         // opened throws a NullPointerException.
         pw.dismiss();

        // Blanking the stored password and user code logs the user out before the login screen
        // opens.
        session.addData("Password","");
        session.addData("UserCode","");

        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing login screen in the task, and finish
        // closes this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        Toast.makeText(BaseActivity.this,"SucessFully Logout",Toast.LENGTH_LONG).show();

    }

    /**
     * Closes the menu without taking any other action.
     */
    public void clickfive(View v) {
        pw.dismiss();
    }


    public void clickSix(View v)
    {
        pw.dismiss();
        // Opens settings the same way logout opens login: it clears activities above it and
        // finishes this screen.
        Intent intent = new Intent(BaseActivity.this, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
}
