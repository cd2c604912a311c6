/*
 * Shows one product style with its prices, a new-item mark, package text, a colour grid and a size
 * grid, lets the user add the chosen size to the shopping cart, and offers a two-way share dialog.
 * The style arrives through Instance or Bind(Style), but it is drawn only after onCreateView has
 * inflated the layout, looked up the views and built the dialog, in that order. Picking a colour
 * goes through ColorChange, which updates the main image, rebuilds the size grid and notifies the
 * listener. SelectedColor and SelectedSize are the shared state that AddShoppingCart checks before
 * it starts the background add, whose result re-enables the inputs.
 */
package com.fenbetec.eshopandroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Color;
import com.BrasaVan.WebServices.AppsFunc.Size;
import com.BrasaVan.WebServices.AppsFunc.Style;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.share.WXShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are filled in three places: view references by Setview, the share dialog by
 * setDialogView, and the selection state by Bind, ColorChange and the size grid listeners.
 */
public class ProductInfoFragment extends Fragment {
	
	/** Dialog. */
	AlertDialog dialog;
	
	/** GridView. */
	GridView mGrid;
	
	/** mInflater. */
	LayoutInflater mInflater;
	
	/** The share view. */
	View shareView;
	
	/** images. */
	ArrayList<String> images, icons, names;
	
	/** 颜色改变事件. */
	private OnProductColorChangeListener onColorChangeListener;
	

    /**
     * Sets the on color change listener.
     * 
     * @param onColorChangeListener
     *            the new on color change listener
     */
    public void setOnColorChangeListener(
			OnProductColorChangeListener onColorChangeListener) {
		// Bind and ColorChange call this listener after every colour change. In Bind's default
		// branch it is called only when the product has at least one colour.
		this.onColorChangeListener = onColorChangeListener;
	}
    
	
	/** The price, color and size text views. */
	protected TextView txtProduct_Oprice, txtProduct_Nprice, txtSelColor,
    txtSelSize;
	
	/** The image view1. */
	protected ImageView Product_imageView1;
	
	/** The color and size grids. */
	protected GridView product_grdColor, product_grdSize;
	
	/** The add cart, share and size chart buttons. */
	protected Button product_btnAddCart, product_btnShare, product_btnSizeChart;
	
	/** The product image view. */
	protected View product_img;
	
	/** The selected color. */
	public Color SelectedColor = null;
	
	/** The selected size. */
	public Size SelectedSize = null;
	
	/** The value root fragment. */
	protected View rootFragment;
	
	/** The progress. */
	protected ProgressBar imageitem_progress;
	
	/** The goods type. */
	public String _goodsType;
	
	/** The span product_ oprice. */
	protected LinearLayout spanProduct_Oprice;
	
	/** 微信分享. */
	int[] share_icos = { R.drawable.ic_weixin, R.drawable.ic_friend };
    
    /** 微信分享文本. */
    String[] share_txts = { "微信好友", "微信好友圈" };
    
    /** The str img url. */
    protected String selectedImgUrl = "";
    
    /** The container. */
    public ProductPage container = null;
	
	/** The is bind. */
	public boolean IsBind = false;

	/**
	 * Instance.
	 * 
	 * @param datasouce
	 *            the datasouce
	 * @return the product info fragment
	 */
	public static ProductInfoFragment Instance(Style datasouce) {
        // Only the style is stored here; no view exists yet, so the fields stay empty until
        // onCreateView runs Bind.
        ProductInfoFragment info = new ProductInfoFragment();
        info.DataSource = datasouce;
        return info;
    }
	
	/**
	 * set dialog view.
	 */
	private void setDialogView(View root) {
		// -----分享-------
		mInflater = LayoutInflater.from(getActivity());
		// Only the grid is taken from the inflated layout and used as the dialog's view.
		shareView = mInflater.inflate(R.layout.share_gridview_layout, null);
		mGrid = (GridView) shareView.findViewById(R.id.gridView1);
		ArrayList<HashMap<String, Object>> lstGridItem = new ArrayList<HashMap<String, Object>>();
		// The icon and text arrays are parallel; the loop runs over share_icos.length, so
		// share_txts must have at least as many entries. Item 0 is the first icon and text, item 1
		// the second, and ItemClickListener relies on that order.
		for (int i = 0; i < share_icos.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("share_ico", share_icos[i]);
			map.put("share_txt", share_txts[i]);
			lstGridItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
				lstGridItem, R.layout.share_grid_item, new String[] {
						"share_ico", "share_txt" }, new int[] {
						R.id.share_ico, R.id.share_txt });
		mGrid.setAdapter(saImageItems);
		mGrid.setOnItemClickListener(new ItemClickListener());
		// The dialog is built once per view and only shown later by the share button.
		dialog = new AlertDialog.Builder(getActivity()).setTitle("请选择分享方式")
				.setView(mGrid).create();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// The order matters: Bind reads the view fields that Setview fills, and the share button
		// shows the dialog that setDialogView builds. Bind returns early if rootFragment is still
		// null, so this call is the first point at which a style passed to Instance is drawn.
		if (container == null) {
            // No containing frame, so there is no view to create.
            return null;
        }
		rootFragment = inflater.inflate(R.layout.productinfo, container, false);
		Setview(rootFragment);
		setDialogView(rootFragment);
		Bind();
		return rootFragment;
    }
	
	/**
	 * Setview.
	 * 
	 * @param root
	 *            the root
	 */
	protected void Setview(final View root) {
		product_img = root.findViewById(R.id.product_img);
		// The image and its progress bar live inside the product_img include, so they are looked
		// up under it rather than under root.
		Product_imageView1 = (ImageView) product_img
				.findViewById(R.id.imageitem_img);
		imageitem_progress = (ProgressBar) product_img
				.findViewById(R.id.imageitem_progress);
		
		txtProduct_Oprice = (TextView) root.findViewById(R.id.txtProduct_Oprice);
		txtProduct_Nprice = (TextView) root.findViewById(R.id.txtProduct_Nprice);
		
		txtSelColor = (TextView) root.findViewById(R.id.txtSelColor);
		product_grdColor = (GridView) root.findViewById(R.id.product_grdColor);
		
		txtSelSize = (TextView) root.findViewById(R.id.txtSelSize);
		product_grdSize = (GridView) root.findViewById(R.id.product_grdSize);
		
		product_btnAddCart = (Button) root.findViewById(R.id.product_btnAddCart);
		product_btnSizeChart = (Button) root.findViewById(R.id.product_btnSizeChart);
		spanProduct_Oprice = (LinearLayout) root.findViewById(R.id.spanProduct_Oprice);
		product_btnShare = (Button) root.findViewById(R.id.product_btnShare);
		
		// Both grids use the same selector drawable to mark the touched item.
		product_grdColor.setSelector(R.drawable.menuitemshape);
		product_grdSize.setSelector(R.drawable.menuitemshape);
		
		// 添加到购物车
		product_btnAddCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddShoppingCart();
			}
		});
		
		// 查看尺码表
		product_btnSizeChart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SizechartPage.class);
				// SizechartPage reads the chart from the static field, so it gets this page's style.
				ProductPage._styleInfo = DataSource;
				// The chart page is opened even if DataSource is still null; in that case the
				// static field is set to null.
				startActivity(intent);
			}
		});
		
		product_btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
	}
	
	
	/**
	 * 添加购物车.
	 */
	public void AddShoppingCart() {
		// The checks run in order, so the user sees one message at a time: data not loaded, then
		// no colour, then no size. container must already be set, because it is used here without
		// a null check.
		if (DataSource == null) {
            container.ShowToastMsg("数据未下载完成，请稍后");
        } else if (SelectedColor == null) {
            container.ShowToastMsg("请选择颜色");
        } else if (SelectedSize == null) {
            container.ShowToastMsg("请选择尺码");
        } else {
            String sku = SelectedSize.sku;
            // The grids and both add buttons stay disabled until AddShoppingCartOK re-enables
            // them, which blocks a second add while the request is running.
            product_grdColor.setEnabled(false);
            product_grdSize.setEnabled(false);
            product_btnAddCart.setEnabled(false);
            container.setBtnAddEnabled(false);
            container.ShowLoading(true);
            AddShoppingCartTask task = new AddShoppingCartTask();
            // The task receives its parameters in a fixed order: index 0 is the SKU of the chosen
            // size and index 1 is the goods type.
            task.execute(sku, _goodsType);
        }
	}

	/** Adds the selected item to the shopping cart in the background. */
	private class AddShoppingCartTask extends AsyncTask<String, Void, Boolean> {
		/** 异步 .
		 * @see android.os.AsyncTask#doInBackground(Params[]) */
		@Override
		protected Boolean doInBackground(String... params) {
			// This runs on a background thread, so it touches no views. It asks for quantity 1 of
			// the SKU, identified by the machine GUID and token from AppController.
			String sku = params[0];
			String goodsType = params[1];
			AppsFunc client = new AppsFunc();
			
			return client.AddSaleItem(AppController.GetMachineGuid(),
					AppController.GetToken(), sku, 1, goodsType);
		}
		
		@Override
		protected void onPostExecute(Boolean dataResp) {
			// onPostExecute runs on the UI thread, which is why the view work is passed on to
			// AddShoppingCartOK.
			AddShoppingCartOK(dataResp);
		}
	}
	
	/**
	 * AddShoppingCart OK. When the item was not added, the inputs come back with an error and the
	 * page stays.
	 */
	private void AddShoppingCartOK(boolean added) {
		// The inputs are re-enabled before the result is checked, so both success and failure
		// leave the page usable.
		container.ShowLoading(false);
		product_grdColor.setEnabled(true);
		product_grdSize.setEnabled(true);
		product_btnAddCart.setEnabled(true);
		container.setBtnAddEnabled(true);
		if (!added) {
			container.ShowToastMsg(getString(R.string.remote_call_failed));
			return;
		}
		AppController.setShoppingCartItem(null);
		// 转到购物车
		if (_goodsType.equals("P")) {
			container.ReturnPremiumPage();
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ShoppingCartPageActivity.class);
			startActivity(intent);
		}
	}
	
	/** The Data source. */
	protected Style DataSource;
	
	/**
	 * Bind.
	 * 
	 * @param datasouce
	 *            the datasouce
	 */
	
	public void Bind(Style datasouce) {
        // If the view has not been created yet, the style is only stored, and onCreateView's later
        // Bind draws it.
        this.DataSource = datasouce;
        this.Bind();
    }
	
	/**
	 * Bind.
	 */
	public void Bind() {
		if (DataSource == null || rootFragment == null) {
			return;
		}
		
		txtProduct_Oprice.setText(DataSource.originalPrice.toString());
		txtProduct_Nprice.setText(DataSource.newPrice.toString());
		// The original price row is shown only when the two prices are not equal. For example, 199
		// against 159 shows both, while 159 against 159 hides the original price.
		if (!DataSource.newPrice.equals(DataSource.originalPrice)) {
			this.spanProduct_Oprice.setVisibility(View.VISIBLE);
		} else {
			this.spanProduct_Oprice.setVisibility(View.GONE);
		}
		// 新品标记
		ImageView isNew = (ImageView) rootFragment.findViewById(R.id.imgIsNew_P);
		if (DataSource.isNew) {
			isNew.setVisibility(View.VISIBLE);
		} else {
			isNew.setVisibility(View.GONE);
		}
		TextView txtPackageName = (TextView) rootFragment.findViewById(R.id.txtProduct_Pname);
		// A null packagePrice hides the package label. Any other value, empty text included, shows
		// it.
		if (DataSource.packagePrice == null) {
			txtPackageName.setVisibility(View.GONE);
		} else {
			txtPackageName.setVisibility(View.VISIBLE);
			txtPackageName.setText(DataSource.packagePrice);
		}
		
		Color selColor = SelectedColor;
		
		// When a colour was already selected, the colour with the same iD (compared with ==) is
		// taken from the new style, so a rebind keeps the selection on the new object. With no
		// match, the old object is kept.
		if (DataSource.colors.size() > 0) {
			if (selColor != null) {
				for (int i = 0; i < DataSource.colors.size(); i++) {
					if (DataSource.colors.get(i).iD == selColor.iD) {
						selColor = DataSource.colors.get(i);
						break;
					}
				}
			}
		}
		
		// The colours are copied into a new list for the adapter, which then holds its own list
		// and not DataSource.colors.
		List<Color> colorData1 = new ArrayList<Color>();
		for (int i = 0; i < DataSource.colors.size(); i++) {
			colorData1.add(DataSource.colors.get(i));
		}
		
		ArrayAdapter<Color> aa = new ArrayAdapter<Color>(getActivity(),
				R.layout.product_coloritem, colorData1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused as they are. A new one is inflated only when none is
				// supplied.
				if (convertView == null) {
					convertView = getLayoutInflater(null).inflate(
							R.layout.product_coloritem, null);
				}
				
				// Find the color to work with.
				Color curColor = getItem(position);
				String url = curColor.thumbImageUrl;
				ImageView img = (ImageView) convertView
						.findViewById(R.id.imageitem_img);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				AQuery aq = new AQuery(convertView);
				
				// Each colour thumbnail is loaded with AQuery's memory and file caching turned on
				// and a fade-in. The main image in SetImage turns both caches off.
				aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
						.image(url, true, true, 0, 0, null, AQuery.FADE_IN, 1.0f);
				return convertView;
			}
		};
		product_grdColor.setAdapter(aa);
		
		// With no earlier choice, the default is the first colour that has image details. For
		// colours [A without details, B with details, C], index 1 (B) is chosen. If none has
		// details, index 0 is used; if the list is empty, selColor stays null.
		if (selColor == null) {
			// 默认选中上架颜色。
			int colrindex = 0;
			for (int i = 0; i < DataSource.colors.size(); i++) {
				Color color = DataSource.colors.get(i);
				if (color.colorDetails != null && color.colorDetails.size() > 0) {
					colrindex = i;
					break;
				}
			}
			
			if (DataSource.colors.size() > 0) {
                selColor = DataSource.colors.get(colrindex);
            }
			// 设置图片
			this.SetImage(selColor);
			// 设置文本
			txtSelColor.setText("请选择颜色");
			// BindSize resets SelectedSize, so the user always has to pick a size after a bind.
			this.BindSize(selColor);
			
			if (onColorChangeListener != null) {
				if (selColor != null) {
					onColorChangeListener.onColorChange(selColor);
				}
			}
			// SelectedColor is set only after SetImage has run. SetImage's click handler reads
			// SelectedColor when it is clicked, not when it is set up, so the order does not
			// change what it shows.
			SelectedColor = selColor;
		} else {
			this.ColorChange(selColor);
		}
		
		this.IsBind = true;
		
		// Both listeners are needed: item selection fires for focus-based navigation, and item
		// clicks fire on touch. Both go through ColorChange.
		product_grdColor
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						Color selColor = (Color) parent.getItemAtPosition(position);
						ColorChange(selColor);
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		
		product_grdColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Color selColor = (Color) parent.getItemAtPosition(position);
				ColorChange(selColor);
			}
		});
	}
	
	/**
	 * 设置当前图片.
	 * 
	 * @param selColor
	 *            the sel color
	 */
	private void SetImage(Color selColor) {
		// The main image needs a colour with at least one detail. In that case the first detail's
		// medium icon is shown and its large icon is stored as the view's tag. Otherwise the image
		// is left as it was.
		if (selColor != null && selColor.colorDetails != null
				&& selColor.colorDetails.size() > 0) {
			String imgUrl = selColor.colorDetails.get(0).mediumIcon;
			selectedImgUrl = imgUrl;
			AQuery aq = new AQuery(getActivity(), product_img);
			final ImageView img = (ImageView) product_img
					.findViewById(R.id.imageitem_img);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
					.image(imgUrl, false, false);
			Product_imageView1.setTag(selColor.colorDetails.get(0).largeIcon);
		}
		if (images == null) {
			images = new ArrayList<String>();
			icons = new ArrayList<String>();
			names = new ArrayList<String>();
		}
		// The gallery lists are emptied on every call, so the next click rebuilds them from the
		// colour selected at that time.
		images.clear();
		icons.clear();
		names.clear();
		
		Product_imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lists are filled only while empty, so repeated clicks on the same colour
				// reuse them instead of adding duplicates. The gallery starts at index 0 with
				// parallel large, small and name lists.
				if (images.size() == 0 && SelectedColor != null
						&& SelectedColor.colorDetails != null) {
					for (int i = 0; i < SelectedColor.colorDetails.size(); i++) {
						images.add(SelectedColor.colorDetails.get(i).largeIcon);
						icons.add(SelectedColor.colorDetails.get(i).smallIcon);
						names.add(SelectedColor.colorDetails.get(i).name);
					}
				}
				Intent intent = new Intent();
				intent.setClass(getActivity(), PicPage.class);
				// 默认显示第几张图：从0开始
				intent.putExtra("index", 0);
				intent.putStringArrayListExtra("images", images);
				intent.putStringArrayListExtra("icons", icons);
				intent.putStringArrayListExtra("names", names);
				startActivity(intent);
			}
		});
	}

	/**
	 * BindSize.
	 * 
	 * @param selColor
	 *            the sel color
	 */
	private void BindSize(final Color selColor) {
		// This method clears SelectedSize before anything else, even when selColor is null, so a
		// colour change never keeps the size of a different colour.
		final String presizesId = "";
		// presizesId默认不选中
		this.SelectedSize = null;
		if (selColor != null) {
			int selectedIndex = -1;
			List<Size> sizeData = new ArrayList<Size>();
			// selectedIndex ends as the last index whose trimmed size ID equals presizesId, or -1
			// when none matches.
			for (int i = 0; i < selColor.sizes.size(); i++) {
				Size xSize = selColor.sizes.get(i);
				sizeData.add(xSize);
				if (xSize.iD.trim().equals(presizesId.trim())) {
					selectedIndex = i;
				}
			}
			ArrayAdapter<Size> sa = new ArrayAdapter<Size>(getActivity(),
					R.layout.product_sizeitem, sizeData) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					if (convertView == null) {
						convertView = getLayoutInflater(null).inflate(
								R.layout.product_sizeitem, null);
					}
					// Find the size to work with.
					Size curSize = getItem(position);
					TextView sizetitem_txtsize = (TextView) convertView
							.findViewById(R.id.sizetitem_txtsize);
					sizetitem_txtsize.setText(curSize.localName);
					
					return convertView;
				}
			};
			// The size grid gets a new adapter for every colour, which replaces the previous
			// colour's sizes.
			product_grdSize.setAdapter(sa);
			// With sizes present, both add buttons are enabled again, since an earlier sold-out colour
			// may have disabled them.
			if (sizeData.size() > 0) {
				product_btnAddCart.setEnabled(true);
				if (container != null) container.setBtnAddEnabled(true);
				if (selectedIndex != -1) {
					product_grdSize.setSelection(selectedIndex);
					txtSelSize.setText(sizeData.get(selectedIndex).localName + "码");
					product_btnAddCart.setEnabled(true);
				} else {
					txtSelSize.setText("请选择尺码");
				}
			} else {
				// A colour with no sizes is shown as sold out, and both add buttons are disabled
				// until a colour with sizes is bound.
				txtSelSize.setText("售罄");
				// 无尺码
				product_btnAddCart.setEnabled(false);
				if (container != null) container.setBtnAddEnabled(false);
			}
			
			product_grdSize
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Selecting or clicking a size is the only place where SelectedSize is
							// set, and AddShoppingCart reads its sku from here.
							SelectedSize = (Size) parent.getItemAtPosition(position);
							txtSelSize.setText(SelectedSize.localName + "码");
						}
						
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
			
			product_grdSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					SelectedSize = (Size) parent.getItemAtPosition(position);
					txtSelSize.setText(SelectedSize.localName + "码");
				}
			});
		}
	}
	
	/**
	 * ColorChange.
	 * 
	 * @param selColor
	 *            the sel color
	 */
	private void ColorChange(Color selColor) {
		// SelectedColor is stored first, because SetImage's gallery click and AddShoppingCart both
		// read it. The label shows the colour's iD followed by its local name.
		SelectedColor = selColor;
		SetImage(selColor);
		txtSelColor.setText(selColor.iD + " " + selColor.localName);
		BindSize(selColor);
		if (onColorChangeListener != null) {
			onColorChangeListener.onColorChange(selColor);
		}
	}
	
	/**
	 * 分享方式点击事件.
	 * 
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
		 * android.view.View, int, long)
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions 0 and 1 follow the order of the icons in setDialogView. Any other position
			// does nothing and leaves the dialog open.
			switch (position) {
			case 0:
			case 1:
				// Breaking here skips the dismiss below, so the dialog stays open while the data
				// is still loading.
				if (DataSource == null) {
					Toast.makeText(getActivity(), "数据未下载完成，请稍后", Toast.LENGTH_SHORT).show();
					break;
				}
				boolean isInstalled = WXShareUtil
						.checkWXisInstall(getActivity());
				if (isInstalled) {
					Drawable drawable = Product_imageView1.getDrawable();
					// The share link is built from the first eight characters of the style's iD,
					// so the iD must have at least eight characters.
					String shareURL = "http://qr.shop.example/QR.aspx?Product="
							+ DataSource.iD.substring(0, 8);
					Log.i("ProductInfoFragment", shareURL);
					Bitmap bitmap = WXShareUtil.drawable2Bitmap(drawable);
					String title = "分享宝贝:" + DataSource.name;
					String desc = DataSource.description;
					// The two share items run the same code and differ only in the last argument:
					// false for position 0, true for position 1.
					if (position == 0) {
						WXShareUtil.sendWebPage(getActivity(), bitmap, title,
								desc, shareURL, false);
					} else {
						WXShareUtil.sendWebPage(getActivity(), bitmap, title,
								desc, shareURL, true);
					}
				} else {
					// When the app is not installed, a prompt offers to open the download address
					// from WXShareUtil.wx_url in a browser through ACTION_VIEW.
					new AlertDialog.Builder(getActivity())
							.setTitle("温馨提示")
							.setMessage("亲，您的手机还没有安装微信客户端喔，要安装了微信才能分享喔，请问需要进入下载页面吗?")
							.setPositiveButton("进入下载页面",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Toast.makeText(
													getActivity(),
													"正进入微信下载页面，请稍等...",
													Toast.LENGTH_SHORT).show();
											Uri uri = Uri
													.parse(WXShareUtil.wx_url);
											Intent intent = new Intent(
													Intent.ACTION_VIEW, uri);
											startActivity(intent);
										}
									}).setNegativeButton("暂不需要", null).show();
				}
				// The share dialog is dismissed whether the share was sent or the install prompt
				// was shown.
				dialog.dismiss();
				break;
			default:
				break;
			}
			
		}
		
	}
	
}
