/*
 * Shows up to ten consultation topics for a product style in a fragment list, and lets a user open
 * one or start a new question. After onCreateView inflates the view, the caller passes topics to
 * Bind, which fills the adapter, toggles the empty label and wires the row and add-image
 * listeners. Tapping a row flattens the topic and its replies into maps for BlogPage. Tapping the
 * add image asks a logged-out user to log in first; after that it opens CommPage directly with
 * iscomm set to N, with no purchase check and no progress dialog.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.Comment;
import com.BrasaVan.WebServices.AppsFunc.StyleTopic;
import com.BrasaVan.WebServices.AppsFunc.VectorStyleTopic;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBeforeComm extends Fragment {
    protected View rootFragment;
    ListView product_suggestlst;
    ImageView imageView1;
    protected ImageButton btn_add;
    protected TextView labEmpty;

    /**
     * False for each newly created view and true once Bind has set an adapter.
     */
    public boolean IsBind =false;
    /**
     * Login request code for this fragment; it differs from ProductAfterComm's 101, and
     * onActivityResult checks it before resuming.
     */
    public final int GotoLoginID =201;
    public final int GotoAddComm =202;
    /**
     * Style id passed to CommPage; it should be set before the add image is tapped.
     */
    public String curStyle;
    public static ProductBeforeComm Instance()
    {
        return new ProductBeforeComm();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // A null container means no view is inflated and the view fields stay unassigned.
        if(container==null)
            return null;
        setView(inflater,container);
        IsBind =false;

        return rootFragment;
    }
    protected void setView(LayoutInflater inflater,ViewGroup container)
    {
        // Inflated without attaching; the list, add image and empty label are cached in fields for
        // Bind.
        rootFragment = inflater.inflate(R.layout.product_commentlst,container,false);
        product_suggestlst = (ListView) rootFragment.findViewById(R.id.product_suggestlst);
        imageView1 = (ImageView) rootFragment.findViewById(R.id.imageView1);
        labEmpty = (TextView)rootFragment.findViewById(R.id.labEmpty);

    }
    public  void Bind(VectorStyleTopic beforeTopic)
    {
        // A null vector only hides the empty label and leaves the list without an adapter or
        // listeners.
        if(beforeTopic!=null)
        {
            List<StyleTopic> lststyle =new ArrayList<StyleTopic>();
            // Caps the list at ten topics: 25 topics give rows 0 to 9, and 4 topics give 4 rows.
            int maxItem=10;
            boolean hasData =false;
            for(int i=0; i< beforeTopic.size()&&i<maxItem; i++)
            {
                StyleTopic topic = beforeTopic.get(i);
                lststyle.add(topic);
                hasData =true;
            }
            // With no topics copied the empty label replaces the list; otherwise the list replaces
            // the label.
            if(hasData)
            {
                labEmpty.setVisibility(View.GONE);
                product_suggestlst.setVisibility(View.VISIBLE);
            }else
            {
                labEmpty.setVisibility(View.VISIBLE);
                product_suggestlst.setVisibility(View.GONE);
            }



            ArrayAdapter<StyleTopic> aa = new ArrayAdapter<StyleTopic>(getActivity(), R.layout.product_comment_item,lststyle) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Recycled rows keep old content, so each field is set again for every
                    // position.
                    if (convertView == null) {

                        convertView = getLayoutInflater(null).inflate(R.layout.product_comment_item, null);
                    }
                    StyleTopic curTopic = getItem(position);
                    View comm_userimg = convertView.findViewById(R.id.comm_userimg);
                    ImageView img =(ImageView)comm_userimg.findViewById(R.id.imageitem_img);
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    TextView comm_txtNickname = (TextView) convertView.findViewById(R.id.comm_txtNickname);
                    TextView comm_txtTitle = (TextView)  convertView.findViewById(R.id.comm_txtTitle);
                    TextView comm_Content = (TextView)  convertView.findViewById(R.id.comm_Content);
                    TextView comm_Date = (TextView) convertView.findViewById(R.id.comm_Date);
                    TextView comm_reply =(TextView) convertView.findViewById(R.id.comm_reply);

                    // A missing author clears the name and image so a reused row shows no stale
                    // author.
                    if(curTopic.author!=null) {
                        comm_txtNickname.setText(curTopic.author.nickName);
                        String url = curTopic.author.icon;
                        AQuery aq = new AQuery(comm_userimg);
                        // AQuery fetches the icon with memory and file caching, shows
                        // imageitem_progress meanwhile, and fades it in on a network load.
                        aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
                    } else {
                        comm_txtNickname.setText("");
                        img.setImageDrawable(null);
                    }
                    comm_txtTitle.setText(curTopic.title);
                    comm_Content.setText(curTopic.content);
                    comm_Date.setText(curTopic.editTime);
                    // Shows the reply count only when there is at least one reply and hides the
                    // counter otherwise.
                    if(curTopic.comments !=null &&curTopic.comments.size()>0)
                    {
                        comm_reply.setVisibility(View.VISIBLE);
                        if(curTopic.comments.size()>0)
                            comm_reply.setText("回复: "+Integer.toString(curTopic.comments.size()));
                    }else
                    {
                        comm_reply.setVisibility(View.GONE);
                    }

                    return  convertView;

                }

            };


        product_suggestlst.setAdapter(aa);
        IsBind =true;
            // Selection and click build the same BlogPage extras; both must change together.
            product_suggestlst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    StyleTopic selStyle =(StyleTopic) parent.getItemAtPosition(position);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BlogPage.class);
                    // Entry 0 is the topic itself, followed by one map per reply with an empty
                    // title, so 3 replies give 4 entries.
                    ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("url", selStyle.author == null ? null : selStyle.author.icon);
                    map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
                    map.put("title", selStyle.title);
                    map.put("content", selStyle.content);
                    map.put("date", selStyle.editTime);
                    list.add(map);
                    for(int i=0; selStyle.comments != null && i<selStyle.comments.size();i++)
                    {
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
                    intent.putExtra("title", "咨询");
                    intent.putExtra("topic", selStyle.iD);
                    // Request code 1 is used here and for CommPage, distinct from the 0 used by
                    // ProductAfterComm.
                    getActivity().startActivityForResult(intent, 1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            product_suggestlst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StyleTopic selStyle =(StyleTopic) parent.getItemAtPosition(position);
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
                   for(int i=0; selStyle.comments != null && i<selStyle.comments.size();i++)
                    {
                        Comment comment = selStyle.comments.get(i);
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("url", comment.author.icon);
                        map1.put("nickname", comment.author.nickName);
                        map1.put("title", "");
                        map1.put("content", comment.content);
                        map1.put("date", comment.editTime);
                        list.add(map1);

                    }
                    intent.putExtra("data",list);
                    intent.putExtra("title", "咨询");
                    intent.putExtra("topic",selStyle.iD);
                    getActivity().startActivityForResult(intent, 1);
                }
            });

            // A logged-out user goes to LoginPage first with GotoLoginID; a logged-in user goes
            // straight to CommPage.
            imageView1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!AppController.getIsLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginPage.class);

                        getActivity().startActivityForResult(intent, GotoLoginID);

                    } else {

                        ProductBeforeComm.this.ShowCommentActivity();
                    }

                }
            });
        }else
        {
            labEmpty.setVisibility(View.GONE);
        }
    }
    /**
     * Opens CommPage at once with curStyle and iscomm set to N; unlike the comment fragment, no
     * purchase check runs first.
     */
    private void ShowCommentActivity()
    {
        Intent intent = new Intent();
        intent.setClass( getActivity(), CommPage.class);
        intent.putExtra("title","款式咨询");
        intent.putExtra("styleid",this.curStyle);
        intent.putExtra("iscomm","N");
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Resumes the question flow only when the login screen returns RESULT_OK for GotoLoginID;
     * anything else is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if(requestCode==GotoLoginID)
        {
            if (resultCode == Activity.RESULT_OK) {
                ShowCommentActivity();
            }
        }
    }
}
