/*
 * Fixed Alipay account settings kept as compile-time constants. Alipay.checkInfo treats a null or
 * empty PARTNER or SELLER as missing configuration and shows a dialog.
 */
package com.alipay.android;

public class PartnerConfig {
	//合作身份者
    public static final String PARTNER = "YOUR_PARTNER_ID";
    
    //收款支付宝账号
    public static final String SELLER = "YOUR_PARTNER_ID";
    
    //商户私钥
    public final static String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    
    //支付宝公钥
    public final static String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOq4qN+gmAJRV/vNOt+fXGJ7kRIKXN/lJHbnUj1SHZXlVprw6BAd12sHeRSCclokS0nAL2nRUi/Gji8jUiGw/r3+qStMh5LzstmDlKHqCYuXEkck7Nt5VPrKUlSzdKnTn1NoZ8yKmV4z7rDz+tMGNB4a08av4I76ZwwUDnZGoykwIDAQAB";

    // 支付宝插件文件名
    public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
