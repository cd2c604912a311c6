/*
 * Full-screen image viewer. It reads image URLs, thumbnail URLs, names and a start index from the
 * intent, pages the full images in a ViewPager through PicAdapter, and shows the thumbnails in a
 * gallery below. Selecting a page moves the gallery to the same position, and tapping a thumbnail
 * moves the pager. The running flag keeps each update from bouncing back into the other view, and
 * analytics tracking follows onStart and onStop.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class PicPage extends FragmentActivity {
	private RelativeLayout imageitem_contain;
	private ESGallery gallery;
	private Activity activity;
	private TouchView tv; 
	private ViewPager tabPage; 
	private int screenW;
	private int screenH;
	private int imgW;
	private int imgH;
	
	private String imageUrl;
	
	//同步或异步标志，防止循环调用
	private boolean running = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.picpage); 
        
        Intent intent = getIntent();
        // Images and names go to the pager and must line up by index; icons feed the gallery. The
        // index defaults to 0 when absent.
        ArrayList<String> images = intent.getStringArrayListExtra("images");
        ArrayList<String> icons = intent.getStringArrayListExtra("icons");
        ArrayList<String> names = intent.getStringArrayListExtra("names");
        int index = intent.getIntExtra("index", 0);
        
        
        activity = this;
        
        imageitem_contain = (RelativeLayout) findViewById(R.id.imageitem_contain);

        screenW = getWindowManager().getDefaultDisplay().getWidth();
        screenH = getWindowManager().getDefaultDisplay().getHeight()-190;
          
        // 处理图片翻页
        tabPage = (ViewPager) findViewById(R.id.picPagerTab);
        PicAdapter ada = new PicAdapter(this.getSupportFragmentManager());
        ada.ImageUrls = images;
        ada.Names = names;
        
        tabPage.setAdapter(ada);
        // The pager and the gallery both start at the requested index so that they begin in step.
        tabPage.setCurrentItem(index);
        
        // 处理下面的缩略图
        gallery = (ESGallery)findViewById(R.id.gallery);
    	
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this,R.layout.imageitem,icons){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null)
                                convertView = getLayoutInflater().inflate(
                                                R.layout.imageitem, null);                                        
                        // Each thumbnail is forced to 70 by 70 through Gallery layout params on
                        // every bind, recycled views included.
                        convertView.setLayoutParams(new Gallery.LayoutParams(70, 70));
                        ImageView img = (ImageView) convertView
        						.findViewById(R.id.imageitem_img);
                        
        				img.setScaleType(ScaleType.FIT_CENTER);
        				String url = getItem(position);

                        AQuery aq = new AQuery(convertView);
        				// Caches the thumbnail in memory and on file, sets no target width or
        				// fallback, fades it in and keeps a 1.0 aspect ratio.
        				aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(url, true, true, 0, 0, null, AQuery.FADE_IN, 1.0f);
        				return convertView;
                }
        };
    	gallery.setAdapter(aa);
    	gallery.setSelection(index);
    	
    	// The gallery reports a selection only after a fling settles, not at each item it passes.
    	gallery.setCallbackDuringFling(false);
    	
        tabPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrollStateChanged(int state) {
				
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			// For example, selecting page 3 sets running, moves the gallery to 3 and clears the
			// flag; a listener fired during that call sees running set and does nothing.
			public void onPageSelected(int position) {
				if (running == false) {
					running = true;
					gallery.setSelection(position);
					running = false;
				}
			}
        		
        });
        
        gallery.setOnItemClickListener(new OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (running == false) {
					running = true;
					// The same guard applies in the other direction, so a tapped thumbnail moves
					// the pager once.
					tabPage.setCurrentItem(position);
					running = false;
				}
			}
    	});
        
    }
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance().activityStart(this);
	}
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance().activityStop(this);
	}
}
