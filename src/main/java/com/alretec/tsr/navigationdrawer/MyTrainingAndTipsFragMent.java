/*
 * Shows a remote training-and-tips page inside a WebView once the host activity exists.
 * onCreateView inflates the layout and saves the activity as the context. onActivityCreated then
 * finds the WebView and, only when a connection is present, attaches the inner client, enables
 * JavaScript and loads the page. The inner client keeps one progress dialog open while a page
 * loads and sends each link the user follows out of the WebView to another app.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.AppUtil;

/**
 *This class is used to display all the details about the Training and Tips
 */
public class MyTrainingAndTipsFragMent extends Fragment {
    //Context Object
    private Context mContext;


    private WebView mWebViewTraingTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides any soft keyboard still open from the previous screen, using the container's
        // window token.
        View rootView = inflater.inflate(
                R.layout.fragment_layout_training_tips, container, false);
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
        mContext = getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the branch below, because the lookup uses getView(), which exists only
        // after onCreateView has returned.
        findIdSetListner();

        // Without a connection nothing is loaded, and the WebView stays blank behind the dialog.
        if (!AppUtil.isConnectedToInternet(mContext)) {
            AppUtil.showCustomDialog(mContext, getResources()
                    .getString(R.string.net_connection_msg));
        } else {
            // Initialize the WebView, set WebViewClient and load the url
            mWebViewTraingTips.setWebViewClient(new myWebClient());
            mWebViewTraingTips.getSettings().setJavaScriptEnabled(true);
            // The client is set before loading starts, so the first page already passes through
            // onPageStarted and shows the dialog.
            mWebViewTraingTips.loadUrl("https://www.admin-portal.example/api/v1/view_training_tips");
        }

    }

    private void findIdSetListner() {
        mWebViewTraingTips = (WebView) getView().findViewById(
                R.id.training_tips_web_view);
    }

    public class myWebClient extends WebViewClient {
        ProgressDialog prDialog;
        /**
         * Nothing in this class changes this flag, so it stays true and every link navigation is
         * handed to the external viewer in shouldOverrideUrlLoading.
         */
        private boolean loadUrlExternally = true;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A redirect starts a page again before the first one finishes: one dialog stays.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = ProgressDialog.show(mContext, null, "Please Wait...");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the dialog opened by the latest onPageStarted call.
            prDialog.dismiss();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (loadUrlExternally) {
                // Returning true tells the WebView the load was handled, so the WebView stays on
                // the current page while the VIEW intent opens the address in whichever app
                // handles it.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }


    }
}
