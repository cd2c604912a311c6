/*
 * Holds the app's session in static fields that any screen reads and writes: the login token and
 * customer, cached lists of domain groups, balances, orders, points, provinces and cart items,
 * checkout choices, and screen size. Two login routes fill the session. One uses a username with
 * an MD5 of username plus password; the other exchanges a WWS triple of wws, name and mobile for a
 * customer token. Each route fetches the customer profile with its token and marks the user logged
 * in only when a profile comes back. Credentials and a per-install machine ID persist in
 * SharedPreferences, so SetSetting must run before GetMachineGuid, any save, AutoLoginSync or
 * Logout. AutoLoginSync replays stored credentials, password route first, and Logout clears both
 * the fields and the stored keys.
 */
package com.fenbetec.eshopandroid.common;

import android.content.SharedPreferences;
import android.util.Log;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.BrasaVan.WebServices.AppsFunc.Receiver;
import com.BrasaVan.WebServices.AppsFunc.VectorBalance;
import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.BrasaVan.WebServices.AppsFunc.VectorOrder;
import com.BrasaVan.WebServices.AppsFunc.VectorPoint;
import com.BrasaVan.WebServices.AppsFunc.VectorProvince;
import com.BrasaVan.WebServices.AppsFunc.VectorShoppingCartItem;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class AppController
{
	public static final String PREFS_NAME = "EShopAndroid";
	
	static Boolean _normalStart = false;
	static Boolean _checkUpdate = false;
	
	static int _screenWidth = 0;
	static int _screenHeight = 0;
	
	/**
	 * Customer token sent with service calls. It is reset to the all-zero GUID when a login fails
	 * and on Logout, and changed otherwise only by a successful login or SetToken.
	 */
	protected static String _token = "00000000-0000-0000-0000-000000000000";
	/**
	 * While this still holds its initial value, GetMachineGuid loads or creates the ID from
	 * preferences.
	 */
	protected static String _machineGuid = "00000000-0000-0000-0000-000000000000";
	protected static Boolean _isLogin = false;	
	/**
	 * _userName and _passMD5 keep the last successful password login, so AutoLoginWithPassword can
	 * reuse them without reading preferences.
	 */
	protected static String _userName = "";	
	protected static String _passMD5 = "";	
	
	protected static Customer _currentCustomer;
	static VectorDomainGroup _domainGroups;
	static VectorBalance _balances;
	static VectorOrder _orders;
	static VectorPoint _Points;
	
	static Receiver _selectedReceiver;
	static String _selectPaymethod;
	static VectorProvince _entireProvince;
	static VectorShoppingCartItem _shoppingCartItems;
	
	/**
	 * Must be set through SetSetting before any method here that reads or writes preferences,
	 * since those methods dereference it directly.
	 */
	protected static SharedPreferences _settings = null;
	
	static AppsFuncClient _svcAppFunc;	
	
	/**
	 * The WWS login fields are filled by LoginWithWWSToken, by their setters, or from preferences
	 * in AutoLoginWithWWS.
	 */
	protected static String _wws = "";
	protected static String _name = "";
	protected static String _mobi = "";
	protected static String _wwsToken = "00000000-0000-0000-0000-000000000000";
	static String _scannerStr;

	
	
	/**
	 * Creates one shared AppsFuncClient on the first call and returns that same instance on every
	 * later call.
	 */
	public static AppsFuncClient GetAppFuncClient()
	{
		if (_svcAppFunc == null)
		{
			_svcAppFunc = new AppsFuncClient();
		}
		return _svcAppFunc;
	}	
	
	public static Boolean GetNormalStart()
	{
		return _normalStart;
	}

	public static void SetNormalStart(Boolean value)
	{
		_normalStart = value;
	}	
	
	public static void SetSetting(SharedPreferences setting)
	{
		_settings = setting;
	}
	
	public static String GetToken()
	{
		return _token;
	}
	
	public static String GetCurrentLangID()
	{
		return "SC";
	}
	
	public static String GetMobileType()
	{
		return "android";
	}
	
	/**
	 * Returns a per-install ID. On first use it reads "MachineID" from preferences; if that is
	 * absent, it generates a random UUID and commits it. The same ID therefore survives restarts
	 * and Logout, which leaves this key alone.
	 */
	public static String GetMachineGuid()
	{
		if (_machineGuid.equals("00000000-0000-0000-0000-000000000000"))
		{
			String key = "MachineID";
			String id = _settings.getString(key, "");
			if ((id == null) || (id.length() == 0))
			{
				UUID guid = UUID.randomUUID();
				id = guid.toString();
				SharedPreferences.Editor mEdit = _settings.edit();
				mEdit.putString(key, id);
				mEdit.commit();
			}
			_machineGuid = id;
		}
		Log.d("machine",_machineGuid);
		return _machineGuid;
	}	
	
	
	
	public static void setScreenWidth(int value)
	{
		_screenWidth = value;
	}
	
	public static int getScreenWidth()
	{
		return _screenWidth;
	}
	
	public static void setScreenHeight(int value)
	{
		_screenHeight = value;
	}

	public static int getScreenHeight()
	{
		return _screenHeight;
	}

	public static Receiver getSelectedReceiver()
	{
		return _selectedReceiver;
	}
	
	public static void setScannerStr(String result)
	{
		_scannerStr = result;
	}
	
	public static String getScannerStr()
	{
		return _scannerStr;
	}
	
	public static void setSelectedReceiver(Receiver receiver)
	{
		_selectedReceiver = receiver;
	}
	
	public static String getSelectedPaymethod()
	{
		return _selectPaymethod;
	}
	
	public static void setSelectedPaymethod(String paymethodname)
	{
		_selectPaymethod = paymethodname;
	}
	
	public static VectorProvince getEntireProvince()
	{
		return _entireProvince;
	}
	
	public static void setEntireProvince(VectorProvince provinces)
	{
		_entireProvince = provinces;
	}
	
	public static Customer getCurrentCustomer()
	{
		return _currentCustomer;
	}
	
	public static void setCurrentCustomer(Customer cust)
	{
		_currentCustomer = cust;
	}
	
	
	
	
	
	
	public static void setDomainGroups(VectorDomainGroup domainGroups)
	{
		_domainGroups = domainGroups;
	}
	
	public static VectorDomainGroup getDomainGroups()
	{
		return _domainGroups;
	}
	
	
	
	
	
	public static void setBalances(VectorBalance balances)
	{
		_balances = balances;
	}
	
	public static VectorBalance getBalances()
	{
		return _balances;
	}
	
	
	
	
	public static void setPoints(VectorPoint points)
	{
		_Points = points;
	}
	public static VectorPoint getPoints()
	{
		return _Points;
	}
	
	
	
	/**
	 * Logs when the cart has not been set but still returns null, so callers must handle null.
	 */
	public static VectorShoppingCartItem getShoppingCartItems()
	{
		if(_shoppingCartItems == null)
		{
			Log.d("eshop","Application shopping cart is null");
		}
		return _shoppingCartItems;
	}
	
	public static void setShoppingCartItem(VectorShoppingCartItem value)
	{
		_shoppingCartItems = value;
	}
	
	public static Boolean getIsLogin()
	{
		return _isLogin;
	}
	
	/**
	 * Hashes the trimmed username concatenated with the trimmed password, e.g. "user" and " pw "
	 * give MD5("userpw"), then logs in with that hash.
	 */
	public static void Login(String userName, String pwd, Boolean bSave)
	{
		String passwordMD5 = userName.trim() + pwd.trim();
		passwordMD5 = MD5.getMD5(passwordMD5);
		LoginWithPasswordMD5(userName, passwordMD5, bSave);
	}
	
	/**
	 * Asks the service for a token, then fetches the profile with it, and marks the session logged
	 * in only when both succeed; otherwise the token is reset. With bSave, the username and hash
	 * are written to preferences before the in-memory state changes, so AutoLoginWithPassword can
	 * replay them later.
	 */
	public static void LoginWithPasswordMD5(String userName, String passwordMD5, Boolean bSave)
	{
		AppsFunc client = new AppsFunc();
		String token = client.GetCustomerToken(userName, passwordMD5);
		if(token != null && token.length()!=0)
		{
			Customer cust = client.GetProfile(token);
			if (cust == null)
			{
				_isLogin = false;
				_token = "00000000-0000-0000-0000-000000000000";
			}
			else
			{
				if (bSave)
				{
					SaveLogin(userName, passwordMD5);
				}
				_isLogin = true;
				_token = token;
				_currentCustomer = cust;
				_userName = userName;
				_passMD5 = passwordMD5;
			}
		}
		else
		{
			_isLogin = false;
			_token = "00000000-0000-0000-0000-000000000000";
		}
		
	}
	
	public static void WWSLogin(String wws, String wwsName, String wwsMobi)
	{		
		AppsFunc client = new AppsFunc();		
		String rst = client.GetWWSToken(wws, wwsName, wwsMobi);
		// The reply must hold at least three fields separated by ';'; with fewer, the index reads
		// throw ArrayIndexOutOfBoundsException.
		if (rst.length() != 0)
		{
			if (rst.length() != 0)
			{
				// Response format: customer token;wws token;mobile
				String[] arr = rst.split(";");
				String custToken = arr[0];
				String wwsToken = arr[1];
				String wwsMobile = arr[2];
				// Only the two tokens from the reply are passed on, and the wws, name and mobile
				// that get saved are the caller's own arguments.
				LoginWithWWSToken(custToken, wwsToken, wws, wwsName, wwsMobi);				
			}
		}
	}
	
	public static void SetWWSToken(String token)
	{
		_wwsToken = token;
	}
	
	public static String GetWWSToken()
	{
		return _wwsToken;
	}
	
	public static void SetToken(String token)
	{
		_token = token;
	}
	
	/**
	 * Checks custToken by fetching the profile. On success it saves the WWS triple to preferences
	 * and fills the session; on failure it resets the login state and leaves the WWS fields
	 * unchanged.
	 */
	public static void LoginWithWWSToken(String custToken, String wwsToken, String wws, String wwsName, String wwsMobi)
	{
		AppsFunc client = new AppsFunc();
		Customer cust = client.GetProfile(custToken);
		if (cust == null)
		{
			_isLogin = false;
			_token = "00000000-0000-0000-0000-000000000000";
		}
		else
		{
			SaveWWSLogin(custToken, wwsToken, wws, wwsName, wwsMobi);
			_isLogin = true;
			_token = custToken;			
			_currentCustomer = cust;
			_wws = wws;
			_name = wwsName;
			_mobi = wwsMobi;
			_wwsToken = wwsToken;
		}
	}
	
	public static void SetWWS(String wws)
	{
		_wws = wws;
	}
	
	public static String GetWWS()
	{
		return _wws;
	}
	
	public static void SetWWSName(String name)
	{
		_name = name;
	}
	
	public static String GetWWSName()
	{
		return _name;
	}
	
	public static void SetWWSMobi(String mobi)
	{
		_mobi = mobi;
	}
	
	public static String GetWWSMobi()
	{
		return _mobi;
	}
	
	
	
	
	
	private static void SaveLogin(String userName, String passwordMD5)
	{		
		// Each key is removed and re-put in one editor; on commit the put wins, so each key ends
		// with the new trimmed value.
		SharedPreferences.Editor editor = AppController._settings.edit();
		
		String key = "username";				
		if (_settings.contains(key))
		{
			editor.remove(key);		    
		}
		editor.putString(key, userName.trim());
		
		key = "passMD5";				
		if (_settings.contains(key))
		{
			editor.remove(key);		    
		}
		editor.putString(key, passwordMD5.trim());
		
		editor.commit();
	}
	
	private static void SaveWWSLogin(String custToken, String wwsToken, String wws, String wwsName, String wwsMobi)
	{
		// Persists only wws, name and mobile, not the tokens, so a later AutoLoginWithWWS asks for
		// fresh tokens through WWSLogin.
		SharedPreferences.Editor editor = AppController._settings.edit();
		
		String key = "wws";				
		if (_settings.contains(key))
		{
			editor.remove(key);		    
		}
		editor.putString(key, wws.trim());
		
		key = "name";				
		if (_settings.contains(key))
		{
			editor.remove(key);		    
		}
		editor.putString(key, wwsName.trim());
		
		key = "mobi";				
		if (_settings.contains(key))
		{
			editor.remove(key);		    
		}
		editor.putString(key, wwsMobi.trim());
		
		editor.commit();
	}
	
	/**
	 * Tries the password route first and the WWS route only when that left the user logged out;
	 * both make their service requests inline.
	 */
	public static void AutoLoginSync()
	{
		AppController.AutoLoginWithPassword();
		if(!_isLogin)
		{
			AppController.AutoLoginWithWWS();
		}
	}
	
	public static void AutoLoginWithWWS()
	{
		if (!_isLogin)
		{
			// Reloads the triple from preferences when the in-memory values look unset, for
			// example an empty name after a fresh start or Logout.
			if (_wws == null || _name.length() == 0 || _mobi == null)
			{
				_wws = _settings.getString("wws", "");
				_name = _settings.getString("name", "");
				_mobi = _settings.getString("mobi", "");				
			}
			// If any of the three values is empty, there is no usable WWS login, so the session
			// stays logged out.
			if (_wws == null || _wws.length() == 0)
			{
				_isLogin = false;
				_token = "00000000-0000-0000-0000-000000000000";
			}
			else if (_name == null || _name.length() == 0)
			{
				_isLogin = false;
				_token = "00000000-0000-0000-0000-000000000000";
			}
			else if(_mobi == null || _mobi.length() == 0)
			{
				_isLogin = false;
				_token = "00000000-0000-0000-0000-000000000000";
			}
			else
			{
				WWSLogin(_wws, _name, _mobi);
			}				
		}
	}
	
	public static void AutoLoginWithPassword()
	{
		if (!_isLogin)
		{
			// Prefers in-memory credentials from an earlier login. Preferences are read only when
			// either value is empty, and a missing stored value ends the attempt.
			if (_userName == null 
					|| _userName.length() == 0 
					|| _passMD5 == null 
					|| _passMD5.length() == 0)
			{
				_userName = _settings.getString("username", "");
				_passMD5 = _settings.getString("passMD5", "");
				if (_userName == null || _userName.length() == 0)
				{
					_isLogin = false;
					_token = "00000000-0000-0000-0000-000000000000";
					return;
				}
				if (_passMD5 == null || _passMD5.length() == 0)
				{
					_isLogin = false;
					_token = "00000000-0000-0000-0000-000000000000";
					return;
				}
			}
			// bSave is false because these credentials came from memory or preferences already.
			LoginWithPasswordMD5(_userName, _passMD5, false);
		}
	}
	
	/**
	 * Clears the session fields and removes the five stored login keys, but keeps "MachineID".
	 * With _passMD5 emptied and the keys gone, a later AutoLoginWithPassword finds nothing and
	 * stays logged out.
	 */
	public static void Logout()
	{
		_isLogin = false;
		_currentCustomer = null;
		_passMD5 = "";
		_token = "00000000-0000-0000-0000-000000000000";
		
		_wws = "";
		_name = "";
		_mobi = "";
		_wwsToken = "00000000-0000-0000-0000-000000000000";
		_selectedReceiver = null;
		
		SharedPreferences.Editor editor = _settings.edit();
		String key = "username";
		if (_settings.contains(key))
		{
			editor.remove(key);
		}
		key = "passMD5";
		if (_settings.contains(key))
		{
			editor.remove(key);
		}
		
		key = "wws";
		if (_settings.contains(key))
		{
			editor.remove(key);
		}
		key = "name";
		if (_settings.contains(key))
		{
			editor.remove(key);
		}
		key = "mobi";
		if (_settings.contains(key))
		{
			editor.remove(key);
		}
		
		editor.commit();		
		
	}
	
	
	
	
	
	
	public static void SetCheckedUpdate(Boolean value)
	{
		_checkUpdate = value;
	}
	
	public static boolean GetCheckedUpdate()
	{
		return _checkUpdate;
	}	
	
	
	
	
	public static void setOrders(VectorOrder value)
	{
		_orders = value;
	}
	
	public static VectorOrder getOrders()
	{
		return _orders;
	}
	
	
	/**
	 * Parses the leading yyyy-MM-dd part and formats it back. A single-digit month or day comes
	 * back zero-padded, and text after the date, such as a time, is dropped.
	 */
	public static String ConvertDateStr(String date)
	{
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
		Date dat = null;
		try
		{
			dat = df.parse(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			// A date in another form is shown as it came.
			return date;
		}
		return df.format(dat);
	}
	
	public static String ConverMoneyStr(Float source)
	{
		// The pattern gives at least one integer digit, exactly two decimals and no grouping, with
		// the default locale's decimal separator: 5 gives "5.00", 1234.5 gives "1234.50" and 0.456
		// gives "0.46".
		DecimalFormat fnum = new DecimalFormat("##0.00");
		return fnum.format(source);		
	}
	
	public static String ConverMoneyStr(int source)
	{
		// Uses the same pattern for whole amounts, so 12 gives "12.00".
		DecimalFormat fnum = new DecimalFormat("##0.00");
		return fnum.format(source);		
	}
}
