/*
 * Empty FileProvider subclass; all behaviour comes unchanged from FileProvider.
 */
package com.fendevik.nabd.utils;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
