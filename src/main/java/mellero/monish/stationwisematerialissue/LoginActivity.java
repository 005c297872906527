/*
 * Login screen that pre-fills the user code and password from DataHolder. When the login button is
 * clicked it checks that both fields are non-empty, writes them back to DataHolder and starts
 * MenuActivity. Because the store is written only after both checks pass, the next launch shows
 * the last accepted pair.
 */
package mellero.monish.stationwisematerialissue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder.DataHolder;

/**
 * Start screen: takes the user code and password, stores them and opens MenuActivity. No server
 * checks them.
 */
public class LoginActivity extends BaseActivity {

    EditText edt_UserCode, edt_Password;
    Button btn_Login;
    private DataHolder mDataHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setHeader("Login", false, true);

        edt_UserCode = (EditText) findViewById(R.id.edt_UserCode);
        edt_Password = (EditText) findViewById(R.id.edt_Password);
        btn_Login = (Button) findViewById(R.id.btn_Login);

        // Built from the application context so the store outlives this activity. getData returns
        // "" for a key never stored, which leaves both fields empty on first launch.
        mDataHolder = new DataHolder(getApplicationContext());
        edt_UserCode.setText(mDataHolder.getData("UserCode"));
        edt_Password.setText(mDataHolder.getData("Password"));

        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lStrUserCode = edt_UserCode.getText().toString();
                String lStrPassword = edt_Password.getText().toString();

                // Clears errors left from an earlier click, so only the field failing now shows
                // one.
                edt_UserCode.setError(null);
                edt_Password.setError(null);

                // The code is checked before the password, so with both empty only the code field
                // gets an error. Nothing is stored or started until both are filled.
                if (lStrUserCode.equalsIgnoreCase("")) {
                    edt_UserCode.setError("Enter User Code");
                } else if (lStrPassword.equalsIgnoreCase("")) {
                    edt_Password.setError("Enter Password");
                } else {
                    mDataHolder.addData("UserCode", lStrUserCode);
                    mDataHolder.addData("Password", lStrPassword);
                    startActivity(new Intent(LoginActivity.this, MenuActivity.class));
                }
            }
        });
    }
}
