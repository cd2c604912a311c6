/*
 * Shows up to ten comment topics for a product style in a fragment list, and lets a user open one
 * topic or start a new comment. The host creates the fragment, onCreateView inflates the list, the
 * add image and the empty label, and then the caller passes topics to Bind, which fills the
 * adapter and wires the listeners. Tapping a row flattens the topic and its replies into maps for
 * BlogPage. Tapping the add image first requires login, then ShowCommentActivity shows a progress
 * dialog and runs CheckIsBuyTask with curStyle. The task's reply reaches CheckBuyOK on the UI
 * thread, which decides whether CommPage opens.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Comment;
import com.BrasaVan.WebServices.AppsFunc.StyleTopic;
import com.BrasaVan.WebServices.AppsFunc.VectorStyleTopic;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAfterComm extends Fragment {
    protected View rootFragment;
    ListView product_suggestlst;
    ImageView imageView1;
    protected TextView labEmpty;

    /**
     * Set false whenever a new view is created and true once Bind has attached an adapter, so
     * callers can tell whether the current view already holds data.
     */
    public boolean IsBind =false;
    /**
     * Request code for sending a logged-out user to LoginPage; onActivityResult matches it to
     * resume the comment flow.
     */
    public final int GotoLoginID = 101;
    public final int GotoAddComm = 102;
    /**
     * Style id sent to the purchase check and to CommPage; it must be assigned before the add
     * image is tapped, because ShowCommentActivity reads it as it stands.
     */
    public String curStyle;
    /**
     * Created in ShowCommentActivity and dismissed in CheckBuyOK, so CheckBuyOK relies on
     * ShowCommentActivity having run first.
     */
    private ESProgressDialog pd;

    /**
     * Plain factory with no arguments; data arrives later through Bind and the public fields.
     */
    public static ProductAfterComm Instance()
    {
        return new ProductAfterComm();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // Without a parent container no view is built, and rootFragment and the child view fields
        // stay unassigned.
        if(container==null)
            return null;
        setView(inflater,container);
        // A freshly inflated view has no adapter yet, so the bound flag is reset until Bind runs
        // again.
        IsBind =false;

        return rootFragment;
    }
    protected void setView(LayoutInflater inflater,ViewGroup container)
    {
        // Inflated without attaching to the container, as a fragment's view must be; the three
        // child views are looked up once here and reused by Bind.
        rootFragment = inflater.inflate(R.layout.product_aftercommentlst,container,false);
        product_suggestlst = (ListView) rootFragment.findViewById(R.id.product_suggestlst);
        imageView1=(ImageView)rootFragment.findViewById(R.id.imageView1);
        labEmpty=(TextView)rootFragment.findViewById(R.id.labEmpty);
    }
    public  void Bind(VectorStyleTopic afterTopic)
    {
        // A null vector sets no adapter or listeners and only hides the empty label, whereas an
        // empty vector shows the label and hides the list.
        if (afterTopic != null) {
            List<StyleTopic> lststyle = new ArrayList<StyleTopic>();
            // Only the first ten topics are copied: with 25 topics the loop stops at i = 10, and
            // with 3 topics it stops at i = 3.
            int maxItem = 10;
            boolean hasData = false;
            for (int i = 0; i < afterTopic.size() && i < maxItem; i++) {
                StyleTopic topic = afterTopic.get(i);
                lststyle.add(topic);
                hasData = true;
            }
            // hasData is true exactly when at least one topic was copied, so only one of the list
            // and the empty label is visible.
            if (hasData) {
                labEmpty.setVisibility(View.GONE);
                product_suggestlst.setVisibility(View.VISIBLE);
            } else {
                labEmpty.setVisibility(View.VISIBLE);
                product_suggestlst.setVisibility(View.GONE);
            }


            ArrayAdapter<StyleTopic> aa = new ArrayAdapter<StyleTopic>(getActivity(), R.layout.product_comment_item, lststyle) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    // List rows are recycled, so every field below is rewritten for each position,
                    // not only when the row is first inflated.
                    if (convertView == null) {

                        convertView = getLayoutInflater(null).inflate(R.layout.product_comment_item, null);
                    }
                    StyleTopic curTopic = getItem(position);
                    View comm_userimg = convertView.findViewById(R.id.comm_userimg);
                    ImageView img = (ImageView) comm_userimg.findViewById(R.id.imageitem_img);
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    TextView comm_txtNickname = (TextView) convertView.findViewById(R.id.comm_txtNickname);
                    TextView comm_txtTitle = (TextView)  convertView.findViewById(R.id.comm_txtTitle);
                    TextView comm_Content = (TextView)  convertView.findViewById(R.id.comm_Content);
                    TextView comm_Date = (TextView) convertView.findViewById(R.id.comm_Date);
                    TextView comm_reply =(TextView) convertView.findViewById(R.id.comm_reply);

                    // With no author the name and image are cleared, so a recycled row does not
                    // keep the previous topic's author.
                    if (curTopic.author != null) {
                        comm_txtNickname.setText(curTopic.author.nickName);
                        String url = curTopic.author.icon;
                        AQuery aq = new AQuery(comm_userimg);
                        // AQuery loads the icon into imageitem_img with memory and file caching,
                        // shows imageitem_progress while loading, and fades the image in when it
                        // comes from the network.
                        aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
                    } else {
                        comm_txtNickname.setText("");
                        img.setImageDrawable(null);
                    }
                    comm_txtTitle.setText(curTopic.title);
                    comm_Content.setText(curTopic.content);
                    comm_Date.setText(curTopic.editTime);
                    // The reply counter appears only when replies exist; for 3 replies it shows
                    // the label followed by 3.
                    if(curTopic.comments !=null &&curTopic.comments.size()>0)
                    {
                        comm_reply.setVisibility(View.VISIBLE);
                        if(curTopic.comments.size()>0)
                            comm_reply.setText("回复: "+Integer.toString(curTopic.comments.size()));
                    }else
                    {
                        comm_reply.setVisibility(View.GONE);
                    }

                    return convertView;

                }

            };


            product_suggestlst.setAdapter(aa);
            IsBind = true;
            // The selection handler and the click handler below build identical extras, so a
            // change to one must be copied to the other.
            product_suggestlst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    StyleTopic selStyle = (StyleTopic) parent.getItemAtPosition(position);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BlogPage.class);
                    // The data list holds the topic itself first, then one map per reply with an
                    // empty title; a topic with 2 replies yields 3 maps.
                    ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("url", selStyle.author == null ? null : selStyle.author.icon);
                    map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
                    map.put("title", selStyle.title);
                    map.put("content", selStyle.content);
                    map.put("date", selStyle.editTime);
                    list.add(map);
                    for (int i = 0; selStyle.comments != null && i < selStyle.comments.size(); i++) {
                        Comment comment = selStyle.comments.get(i);
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("url", comment.author.icon);
                        map1.put("nickname", comment.author.nickName);
                        map1.put("title","");
                        map1.put("content", comment.content);
                        map1.put("date",comment.editTime);
                        list.add(map1);

                    }
                    // BlogPage receives the flattened list, a fixed page title and the topic id,
                    // and it is started from the host activity with request code 0.
                    intent.putExtra("data", list);
                    intent.putExtra("title", "评论");
                    intent.putExtra("topic", selStyle.iD);
                    getActivity().startActivityForResult(intent, 0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            product_suggestlst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StyleTopic selStyle = (StyleTopic) parent.getItemAtPosition(position);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BlogPage.class);
                    ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("url", selStyle.author == null ? null : selStyle.author.icon);
                    map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
                    map.put("title", selStyle.title);
                    map.put("content", selStyle.content);
                    map.put("date", selStyle.editTime);
                    list.add(map);
                    for (int i = 0; selStyle.comments != null && i < selStyle.comments.size(); i++) {
                        Comment comment = selStyle.comments.get(i);
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("url", comment.author.icon);
                        map1.put("nickname", comment.author.nickName);
                        map1.put("title","");
                        map1.put("content", comment.content);
                        map1.put("date",comment.editTime);
                        list.add(map1);

                    }
                    intent.putExtra("data", list);
                    intent.putExtra("title", "评论");
                    intent.putExtra("topic", selStyle.iD);
                    getActivity().startActivityForResult(intent, 0);

                }
            });

            // Adding a comment requires login: a logged-out user is sent to LoginPage with
            // GotoLoginID, and onActivityResult continues on RESULT_OK.
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppController.getIsLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginPage.class);

                        getActivity().startActivityForResult(intent, GotoLoginID);

                    } else {

                        ProductAfterComm.this.ShowCommentActivity();
                    }
                }
            });
        }
        else
        {
            labEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful return from the login screen continues to the purchase check; any other
     * request code or result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == GotoLoginID) {
            if (resultCode == Activity.RESULT_OK) {
                ShowCommentActivity();
            }
        }
    }
    /**
     * Shows a modal progress dialog and starts the purchase check off the UI thread; the dialog
     * stays up until CheckBuyOK dismisses it.
     */
    protected void ShowCommentActivity()
    {
        pd = ESProgressDialog.show(getActivity(), "", "Loading...",
                true);//显示进度对话框
        CheckIsBuyTask task =new CheckIsBuyTask();
        task.execute(curStyle);

    }
    /**
     * Runs on the UI thread with the check's reply. Null shows a network-failure alert, "N" shows
     * an alert asking the user to buy first, and "Y" opens CommPage for curStyle with iscomm set
     * to Y. Any other reply only closes the dialog.
     */
    protected void CheckBuyOK(String rst)
    {
        pd.dismiss();
        if(rst==null)
        {
            AlertDialog.Builder b =new AlertDialog.Builder(getActivity());
            String msg ="网络故障，请稍后再试";
            b.setMessage(msg);
            b.show();
        }else if(rst.equals("N"))
        {
            AlertDialog.Builder b =new AlertDialog.Builder(getActivity());
            String msg ="请购买商品后再评论";
            b.setMessage(msg);
            b.show();
        }else if(rst.equals("Y"))
        {
            Intent intent = new Intent();
            intent.setClass( getActivity(), CommPage.class);
            intent.putExtra("title","款式评论");
            intent.putExtra("styleid",this.curStyle);
            intent.putExtra("iscomm","Y");
            getActivity().startActivityForResult(intent, 0);
        }


    }
    /**
     * Runs the remote purchase check in doInBackground and hands the reply back through
     * onPostExecute, which Android calls on the UI thread.
     */
    private class CheckIsBuyTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params) {

            String style =params[0];
            AppsFunc client =new AppsFunc();
            // Sends the stored login token with the style id, and the reply string is returned
            // unchanged, including null.
            String rst =client.CheckCustomerBuy(AppController.GetToken(),style);


            return  rst;
        }
        @Override
        protected void onPostExecute(String dataResp)
        {
            CheckBuyOK(dataResp);
        }
    }
}
