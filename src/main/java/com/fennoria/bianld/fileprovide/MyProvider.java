/*
 * Empty subclass of the support library FileProvider that inherits all of its behavior.
 */
package com.fennoria.bianld.fileprovide;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
