// Stand-in for AppUpdater's Display (com.github.javiersantos.appupdater, no registry serves it).
package com.github.javiersantos.appupdater.enums;

public enum Display { DIALOG, NOTIFICATION }
