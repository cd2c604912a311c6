/*
 * Empty class; AppController.GetAppFuncClient lazily creates and returns one shared instance.
 */
package com.fenbetec.eshopandroid.common;

public class AppsFuncClient
{
}
