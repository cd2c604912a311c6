/*
 * Shows a form for adding a new address book entry or editing an existing one, depending on the
 * "mode" extra. In edit mode the fields are filled from extras sent by ReceiverActivity. Province
 * data is fetched once and cached in AppController. Choosing a province rebuilds the city spinner,
 * and choosing a city rebuilds the district spinner, each step preselecting the stored city or
 * district id. Saving checks the input, submits it on a background task, and on success returns
 * RESULT_OK with needRefresh=true.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.City;
import com.BrasaVan.WebServices.AppsFunc.District;
import com.BrasaVan.WebServices.AppsFunc.Province;
import com.BrasaVan.WebServices.AppsFunc.VectorProvince;
import com.fenbetec.eshopandroid.common.AppController;

public class ReceiverEditorActivity extends BaseActivity {	
	
	String _receiverGuid = "00000000-0000-0000-0000-000000000000";	
	String _firstName = "";	
	String _lastName = "";	
	String _postCode = "";		
	String _mobile = "";
	String _telHome = "";
	String _address = ""; 
	String _telPrefix="";
	String _telNumber="";
	 
	/**
	 * -1 means no city or district; any other value drives the spinner preselection in
	 * LoadProvince, LoadCity and LoadDist.
	 */
	int _cityID = -1;
	int _distID = -1;
	/**
	 * 0 adds, 1 edits; SubmitAddressBookTask also reads it to choose isNew.
	 */
	int _mode=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_receiveeditor_page);
		super.onCreate(savedInstanceState);

		
		_mode=getIntent().getIntExtra("mode", 0);
		if(_mode==1){
			setTitle("编辑地址");		
			_receiverGuid=getIntent().getStringExtra("receiverGuid");
			_firstName=getIntent().getStringExtra("firstName");
			_lastName=getIntent().getStringExtra("lastName");
			_postCode=getIntent().getStringExtra("postCode");
			_mobile=getIntent().getStringExtra("mobile");
			_telHome=getIntent().getStringExtra("telHome");
			_address=getIntent().getStringExtra("address");			
			_cityID =getIntent().getIntExtra("cityID", -1);
			_distID =getIntent().getIntExtra("distID", -1);


			// The first part is dropped and the second and third become prefix and number, e.g.
			// "x-010-12345678" gives "010" and "12345678"; a two-part value such as "010-12345678"
			// leaves both phone fields empty.
			if (_telHome != null) {
				String[] telArr = _telHome.split("-");
				
				if (telArr.length == 3) {
					_telPrefix = telArr[1];
					_telNumber = telArr[2];
				}
			}
			
			// The form is filled only in edit mode; add mode keeps the layout's empty fields.
			TextView txtFirstName = (TextView) findViewById(R.id.txtFirstName);	
			TextView txtLastName = (TextView) findViewById(R.id.txtLastName);	
			TextView txtMobile = (TextView) findViewById(R.id.txtMobile);	
			TextView txtAddr = (TextView) findViewById(R.id.txtAddr);	
			TextView txtPostCode = (TextView) findViewById(R.id.txtPostCode);	
			TextView txtTelPrefix = (TextView) findViewById(R.id.txtTelPrefix);	
			TextView txtTelNum = (TextView) findViewById(R.id.txtTelNum);	
			txtFirstName.setText(_firstName);
			txtLastName.setText(_lastName);
			txtMobile.setText(_mobile);
			txtAddr.setText(_address);
			txtPostCode.setText(_postCode);
			txtTelPrefix.setText(_telPrefix);
			txtTelNum.setText(_telNumber);
		}else{
			setTitle("新增收货地址");
			_receiverGuid = "00000000-0000-0000-0000-000000000000";
		}
		InitProv();
		
				        
	}		
    /**
     * The first editor opened fetches provinces in the background and caches them; later editors
     * bind the cached list at once.
     */
    private void InitProv() {
        if(AppController.getEntireProvince() == null )
        {
            ShowLoading(true);            			

            GetAddressMasterProviceTask task = new GetAddressMasterProviceTask();
            task.execute();
        }else{
        	LoadProvince(AppController.getEntireProvince());
        }
    }
    
	/**
	 * Reads and trims every field, then checks them in order; the first failed check shows a toast
	 * and returns without submitting.
	 */
	public void SaveReceiver() {

		TextView txtFirstName = (TextView) findViewById(R.id.txtFirstName);	
		TextView txtLastName = (TextView) findViewById(R.id.txtLastName);	
		TextView txtMobile = (TextView) findViewById(R.id.txtMobile);	
		TextView txtAddr = (TextView) findViewById(R.id.txtAddr);	
		TextView txtPostCode = (TextView) findViewById(R.id.txtPostCode);	
		TextView txtTelPrefix = (TextView) findViewById(R.id.txtTelPrefix);	
		TextView txtTelNum = (TextView) findViewById(R.id.txtTelNum);
		Spinner drpCity = (Spinner) findViewById(R.id.drpCity);
		Spinner drpDist = (Spinner) findViewById(R.id.drpDist);
				
		
		String firstName = txtFirstName.getText().toString().trim();	
		String lastName = txtLastName.getText().toString().trim();	
		String mobile = txtMobile.getText().toString().trim();					
		String telPrefix=txtTelPrefix.getText().toString().trim();
		String telTelNum=txtTelNum.getText().toString().trim();
		String postCode = txtPostCode.getText().toString().trim();	
		String address = txtAddr.getText().toString().trim();	
		
		// First name, last name and mobile are required.
		if((firstName.trim().length()==0) || (firstName==null))
		{
			Toast.makeText(this,"请输入姓",Toast.LENGTH_LONG).show();
			return;
		}
		if((lastName.trim().length()==0) || (lastName==null))
		{
			Toast.makeText(this,"请输入名",Toast.LENGTH_LONG).show();
			return;
		}
		if((mobile.trim().length()==0) || (mobile==null)){
			Toast.makeText(this,"请输入手机",Toast.LENGTH_LONG).show();
			return;
		}
		
		// The landline is optional, but a number needs a prefix of 3 or 4 characters ("010"
		// passes, "01" is rejected); with no number the prefix is cleared, so the submitted phone
		// becomes "-".
		if(telTelNum.trim().length() > 0){
			if (telPrefix.trim().length() == 0 || telPrefix.trim() == null) {
				Toast.makeText(this, "请输入固话区号", Toast.LENGTH_LONG).show();
				return;
			} else if (telPrefix.length() != 3 && telPrefix.length() != 4) {
				Toast.makeText(this, "请输入正确固话区号", Toast.LENGTH_LONG).show();
				return;
			}
		}else {
			telPrefix = "";
		}
		
		// Address is required.
		if((address.trim().length() == 0) || (address.trim() == null)){
			Toast.makeText(this,"请输入收件人地址",Toast.LENGTH_LONG).show();
			return;
		}
		
		// With no selectable city the id stays -1 and is sent as "-1".
		City city = (City)drpCity.getSelectedItem();
		int cityID = -1;
		if(city != null)
		{
			cityID = city.id;
		}
		int distID = -1;
		// The district is read only while its spinner is visible; LoadDist hides it for cities
		// without districts, so a stale district from an earlier city is not sent.
		if(drpDist.getVisibility() == View.VISIBLE)
		{
			District dist = (District)drpDist.getSelectedItem();
			if(dist != null)
			{
				distID = dist.id;
			}	
		}	
		
		ShowLoading(true);     
		SubmitAddressBookTask task=new SubmitAddressBookTask();
		// The argument order must match the indexes that SubmitAddressBookTask reads, and the ids
		// travel as strings that are parsed back there.
		task.execute(new String[]{firstName,lastName,mobile,telPrefix+"-"+telTelNum,postCode,Integer.toString(cityID),Integer.toString(distID),address});
	}
	
    
    /**
     * Every getView and getDropDownView call inflates a fresh row that shows only the province
     * name.
     */
    private void LoadProvince(final VectorProvince vp){
		ArrayAdapter<Province> adapter = new ArrayAdapter<Province>(
	            this,android.R.layout.simple_spinner_item, vp.toArray(new Province[0])) {
	
		        @Override
		        public View getView(int position, View convertView, ViewGroup parent) {
		          
		        	View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);  
	                TextView itemText = (TextView) view.findViewById(android.R.id.text1);
	                Province province = getItem(position);
	                itemText.setText(province.name);
	                return view;
		        }	
		        
		        @Override
		        public View getDropDownView(int position, View convertView, ViewGroup parent) {

	                View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);  
	                TextView labItem = (TextView) view.findViewById(android.R.id.text1);
	                Province prov = getItem(position);
		            labItem.setText(prov.name);
		            return view;
		        }
		    };

		    		    
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    Spinner drpProv = (Spinner) findViewById(R.id.drpProv);
		    drpProv.setAdapter(adapter);
	        // Each province selection rebuilds the city spinner, which then rebuilds the district
	        // spinner through its own listener.
	        drpProv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
	                Province prov = (Province)parent.getSelectedItem();	                	             
	                LoadCity(prov);
				}
				public void onNothingSelected(AdapterView<?> parent) {}
	        });
	        
	        
	        // Selects the first province whose city list contains _cityID; the selection listener
	        // then builds that province's cities, where LoadCity preselects the city.
	        if(_cityID!=-1){
		        for(int i=0;i<drpProv.getCount();i++){
		        	Province prov=(Province)drpProv.getAdapter().getItem(i);
		        	boolean found=false;
		        	for(int j=0;j<prov.cities.size();j++){
		        		if(prov.cities.get(j).id==_cityID){
		        			found=true;
		        			break;
			        	}
		        	}
		        	if(found){
		        		drpProv.setSelection(i);
		        		break;
		        	}
		        }
	        }
		}
    
    /**
     * Replaces the city adapter for province p and selects _cityID when this province contains it;
     * otherwise the spinner keeps its first city.
     */
    private void LoadCity(final Province p){
    	ArrayAdapter<City> adapter = new ArrayAdapter<City>(
	            this, android.R.layout.simple_spinner_item,p.cities.toArray(new City[0])) {
    		
    			
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	          
	        	View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);    
                TextView itemText = (TextView) view.findViewById(android.R.id.text1);
	            
	            City city = getItem(position);
	            itemText.setText(city.name);
	            return view;	            
	        }	
	        
	        @Override
	        public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        	
	        	View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);  
                TextView labItem = (TextView) view.findViewById(android.R.id.text1);
                City city = getItem(position);
	            labItem.setText(city.name);
	            return view;
	        }
	    };
	
	    
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    Spinner drpCity = (Spinner) findViewById(R.id.drpCity);
	    drpCity.setAdapter(adapter);
        drpCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
                City selectedCity = (City)parent.getSelectedItem();
                LoadDist(selectedCity);
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
        });
        
        
        if(_cityID!=-1){
	        for(int i=0;i<drpCity.getCount();i++){
	        	City city=(City)drpCity.getAdapter().getItem(i);
	        	if(city.id==_cityID){
	        		drpCity.setSelection(i);
	        		break;
	        	}
	        }
        }
	}
    
    /**
     * A city with no districts hides the district spinner and leaves its old adapter in place;
     * otherwise a new adapter is bound and _distID is selected when present.
     */
    public void LoadDist(City city){
		
		Spinner drpDist = (Spinner) findViewById(R.id.drpDist);
		if(city.districts.size() == 0){
			// INVISIBLE keeps the spinner's space in the layout, so the form does not shift.
			drpDist.setVisibility(View.INVISIBLE);
		}else{
			drpDist.setVisibility(View.VISIBLE);
			ArrayAdapter<District> adapter = new ArrayAdapter<District>(
		            this, android.R.layout.simple_spinner_item,city.districts.toArray(new District[0])) {

		        @Override
		        public View getView(int position, View convertView, ViewGroup parent) {
		          
		        	View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);    
	                TextView itemText = (TextView) view.findViewById(android.R.id.text1);
		            
		            District dist = getItem(position);
		            itemText.setText(dist.name);
		            return view;            
		        }	
		        
		        @Override
		        public View getDropDownView(int position, View convertView, ViewGroup parent) {
		        	
		        	View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);  
	                TextView labItem = (TextView) view.findViewById(android.R.id.text1);
	                District dist = getItem(position);
		            labItem.setText(dist.name);
		            return view;
		        }
		    };
		
		    
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	    
		    drpDist.setAdapter(adapter);
		    if(_distID!=-1){
		        for(int i=0;i<drpDist.getCount();i++){
		        	District dist=(District)drpDist.getAdapter().getItem(i);
		        	if(dist.id==_distID){
		        		drpDist.setSelection(i);
		        		break;
		        	}
		        }
	        }
		}
		
	}

	/**
	 * All validation and submission happen in SaveReceiver.
	 */
	public void btnSave_Click(View view) {
		SaveReceiver();
	}	
	   
	
    /**
     * On a null response a toast is shown and the spinners stay empty, so SaveReceiver then sends
     * -1 for city and district.
     */
    private class GetAddressMasterProviceTask extends AsyncTask<String, Void,VectorProvince> {       
    	        
		protected VectorProvince doInBackground(String... params) {  
			
			AppsFunc client = new AppsFunc();

            return client.GetAddressMasterProvice();                    
        }

        @Override
        protected void onPostExecute(VectorProvince resp) {
            if(resp != null )
            {
            	// Cached so that later calls to InitProv skip the remote call.
            	AppController.setEntireProvince(resp);
            	
                LoadProvince(resp);
                
                ShowLoading(false); 

                
            }
            else
            {
                ShowLoading(false);
                Toast.makeText(ReceiverEditorActivity.this, R.string.remote_call_failed, Toast.LENGTH_LONG).show();
            }
        }
    }
    
	/**
	 * Sends the form to the web service: isDefault is always true, telOffice is always empty, and
	 * isNew is true only in mode 0.
	 */
	private class SubmitAddressBookTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... args) {

			String firstName = args[0]; 
			String lastName = args[1]; 
			String mobile = args[2]; 
			String telHome=args[3];
			String telOffice="";
			String postCode=args[4];
			// These parses cannot fail, because SaveReceiver built both strings with
			// Integer.toString.
			int cityID=Integer.parseInt(args[5]);
			int districtID=Integer.parseInt(args[6]);
			String address=args[7];
			Boolean isDefault=true;
			Boolean isAnonymous=false;			
			Boolean isNew;
			if(_mode==0){
				isNew=true;
			}else{
				isNew=false;
			}			

			AppsFunc client = new AppsFunc();						
			return client.SubmitAddressBook(AppController.GetToken(), _receiverGuid, firstName, "", lastName, mobile, telHome, telOffice, postCode, cityID, districtID, address, isDefault, isNew);				
			
		}

		@Override
		protected void onPostExecute(Boolean resp) {
			ShowLoading(false);  
			// A refused or failed save keeps the editor open with the entry as typed.
			if (!resp) {
				Toast.makeText(ReceiverEditorActivity.this, R.string.remote_call_failed, Toast.LENGTH_LONG).show();
				return;
			}
			
			Bundle bundle = new Bundle();		    
		    bundle.putBoolean("needRefresh",true);	
		        
		    Intent mIntent = new Intent();
		    mIntent.putExtras(bundle);
			// A stored entry reports RESULT_OK with needRefresh=true so the list reloads.
			ReceiverEditorActivity.this.setResult(RESULT_OK,mIntent);
			ReceiverEditorActivity.this.finish();	
		}
	}
		
	
}
