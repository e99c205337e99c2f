// SKELETON
package com.example.a1ajiesecurityaccess;

public class MainActivity {
}
