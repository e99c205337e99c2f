// SKELETON
package com.delphi.a1ayucsecurityaccess;

public class MainActivity {
}
