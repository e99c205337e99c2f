/*
 * Shows a local file, whose title and path come from the launching intent, in a SuperFileView. The
 * right-hand button passes the same file to another app through a chooser. The path is read in
 * initUI before initData uses it, and a missing path leaves both the view and the button doing
 * nothing.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.base.AppActivityManager;
import com.linxz.readlib.SuperFileView;

import java.io.File;

/**
 * Shows a downloaded document (an electronic policy PDF) in the file view; the right button hands the file
 * to another app.
 */
public class PdfLookActivity extends BaseActivity {
    /**
     * Intent extra keys that launch writes and initUI reads back.
     */
    private static final String TITLE = "title";
    private static final String FILE_PATH = "filePath";
    TextView tvTitle;
    TextView tvRight;
    SuperFileView mSuperFileView;
    private String filePath;

    public static void launch(Activity activity, String title, String filePath) {
        Intent intent = new Intent(activity, PdfLookActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(FILE_PATH, filePath);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_look);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        tvRight.setText("打开");
        filePath = getIntent().getStringExtra(FILE_PATH);
    }

    @Override
    protected void initData() {
        // Without a path, nothing is displayed.
        if (filePath != null) mSuperFileView.displayFile(new File(filePath));
    }

    public void tvRightClick() {
        if (filePath == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.jallalor.bid.activity.fileProvider", new File(filePath)), "application/pdf");
        // The receiving app can read the content URI only because of this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, tvTitle.getText()));
    }

    public void reback() {
        finish();
    }
}
