package com.xk.sup.download;

import androidx.core.content.FileProvider;

/**
 *FileProvider可以在你的应用程序包中定义允许文件用于私有或受限用户交付的内容URI
 *
 */
public class XkUpdateApkFileProvider extends FileProvider {
}
