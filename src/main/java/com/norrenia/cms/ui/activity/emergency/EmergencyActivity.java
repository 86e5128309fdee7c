package com.norrenia.cms.ui.activity.emergency;
public class EmergencyActivity extends androidx.appcompat.app.AppCompatActivity {
}
