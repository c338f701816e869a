// Stand-in for the Youzan shop SDK's X5 adapter (com.youzan.androidsdkx5.c_2, the obfuscated name its callers use): tells the SDK to
// use the X5 web view.
package com.youzan.androidsdkx5;

public class c_2 {
}
