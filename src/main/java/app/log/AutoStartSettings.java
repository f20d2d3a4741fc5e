/*
 * Opens a device maker's own auto-start or battery-whitelist screen by launching an explicit
 * activity component inside that maker's system app. openAutoStartSettings picks a brand handler
 * from Build.BRAND. Each handler first uses isPackageInstalled to check that its target package
 * exists, then calls startSettingsActivity with one or more package/class pairs, moving to the
 * next pair when a launch throws. startSettingsActivity builds the explicit Intent and hands it to
 * the static wrapper, which logs through Logger.d and calls Context.startActivity. Instances hold
 * no state, so getInstance just creates a new one on each call.
 */
package app.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AutoStartSettings {

    /**
     * Package names that hasSystemManager matches against the installed apps.
     */
    private static List<String> systemManagerPackages = Arrays.asList("com.huawei.systemmanager", "com.huawei.systemmanager");

    /**
     * Tries the power saver screen first and, if that launch throws, the auto-start activity.
     * Returns true when either launch returned normally, and false when both threw or the app is
     * absent.
     */
    private boolean openAsusSettings(Context context) {
        if (isPackageInstalled(context, "com.asus.mobilemanager")) {
            try {
                startSettingsActivity(context,
                        "com.asus.mobilemanager",
                        "com.asus.mobilemanager.powersaver.PowerSaverSettings");
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    startSettingsActivity(context,
                            "com.asus.mobilemanager",
                            "com.asus.mobilemanager.autostart.AutoStartActivity");
                } catch (Exception ex) {
                    ex.printStackTrace();

                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Uses the same system manager package as the Huawei handler but goes straight to the
     * protected-apps screen, with no second attempt.
     */
    private boolean openHonorSettings(Context context) {
        if (isPackageInstalled(context, "com.huawei.systemmanager")) {
            try {
                startSettingsActivity(context,
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity");
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * The order of the two screens depends on the OS level. From Android O (API 26) the startup
     * manager list is tried first and the protected-apps screen is the fallback; below O the order
     * is reversed. Returns false only when the package is missing or both launches throw.
     */
    private boolean openHuaweiSettings(Context context) {
        if (isPackageInstalled(context, "com.huawei.systemmanager")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    startSettingsActivity(context,
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        startSettingsActivity(context,
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        return false;
                    }
                }
            } else {
                try {
                    startSettingsActivity(context,
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        startSettingsActivity(context,
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Single-attempt handler: false when the package is missing or the one launch throws, true
     * otherwise. The Nokia, OnePlus, Samsung and Xiaomi handlers follow the same pattern.
     */
    private boolean openLetvSettings(Context context) {
        if (isPackageInstalled(context, "com.letv.android.letvsafe")) {
            try {
                startSettingsActivity(context,
                        "com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity");
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }

    private boolean openNokiaSettings(Context context) {
        if (isPackageInstalled(context, "com.evenwell.powersaving.g3")) {
            try {
                startSettingsActivity(context,
                        "com.evenwell.powersaving.g3",
                        "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }

    private boolean openOnePlusSettings(Context context) {
        if (isPackageInstalled(context, "com.oneplus.security")) {
            try {
                startSettingsActivity(context,
                        "com.oneplus.security",
                        "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Passes the installed check if either the ColorOS or the Oppo safe package exists, then tries
     * up to three components in turn: the ColorOS startup list, the Oppo safe startup list, and a
     * second ColorOS startup class. A launch into a package that is not installed simply throws,
     * and the next one runs.
     */
    private boolean openOppoSettings(Context context) {
        if (isPackageInstalled(context, "com.coloros.safecenter")
                || isPackageInstalled(context, "com.oppo.safe")) {
            try {
                startSettingsActivity(context,
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    startSettingsActivity(context,
                            "com.oppo.safe",
                            "com.oppo.safe.permission.startup.StartupAppListActivity");
                } catch (Exception ex) {
                    ex.printStackTrace();

                    try {
                        startSettingsActivity(context,
                                "com.coloros.safecenter",
                                "com.coloros.safecenter.startupapp.StartupAppListActivity");
                    } catch (Exception exc) {
                        exc.printStackTrace();

                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The activity class sits under a different package prefix than the app package it is started
     * in; ComponentName takes the full class name independently of the package.
     */
    private boolean openSamsungSettings(Context context) {
        if (isPackageInstalled(context, "com.samsung.android.lool")) {
            try {
                startSettingsActivity(context,
                        "com.samsung.android.lool",
                        "com.samsung.android.sm.ui.battery.BatteryActivity");
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Same three-step chain as the Oppo handler: the iQOO white-list screen, then the Vivo
     * permission manager's background start-up screen, then an iQOO background start-up class. Any
     * launch that returns normally ends the chain with true.
     */
    private boolean openVivoSettings(Context context) {
        if (isPackageInstalled(context, "com.iqoo.secure")
                || isPackageInstalled(context, "com.vivo.permissionmanager")) {
            try {
                startSettingsActivity(context,
                        "com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    startSettingsActivity(context,
                            "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                } catch (Exception ex) {
                    ex.printStackTrace();

                    try {
                        startSettingsActivity(context,
                                "com.iqoo.secure",
                                "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                    } catch (Exception exc) {
                        exc.printStackTrace();

                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The component's package is the security center app while its class lives under
     * com.miui.permcenter. Both the xiaomi and redmi brands reach this handler.
     */
    private boolean openXiaomiSettings(Context context) {
        if (isPackageInstalled(context, "com.miui.securitycenter")) {
            try {
                startSettingsActivity(context,
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }


    /**
     * Returns a fresh instance on every call rather than a cached one; since the class has no
     * instance fields, separate instances behave identically.
     */
    public static AutoStartSettings getInstance() {
        return new AutoStartSettings();
    }

    /**
     * Linear scan over all installed applications for an exact package name match. Each handler
     * calls it once or twice, so every call re-queries the package manager.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(0);

        for (ApplicationInfo appInfo: appList) {
            if (appInfo.packageName.equals(packageName))
                return true;
        }

        return false;
    }

    /**
     * Builds an explicit Intent for the given package and class. Any exception, for example
     * ActivityNotFoundException when the component does not exist, is printed and rethrown so the
     * calling handler can move on to its next fallback.
     */
    private void startSettingsActivity(Context context, String packageName, String className) throws Exception {
        try {
            final Intent intent = new Intent();

            intent.setComponent(new ComponentName(packageName, className));

            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } catch (Exception e) {
            e.printStackTrace();

            // Rethrowing is what drives the fallback chains; swallowing the exception here would
            // make every handler report success after its first attempt.
            throw e;
        }
    }

    /**
     * Open auto-start settings on supported devices
     *
     * @param context The Context
     * @return  The auto-start settings is opened for supported devices
     */
    public boolean openAutoStartSettings(Context context) {
        // The brand is lowercased with the device's default locale before matching, so a value
        // such as "Xiaomi" becomes "xiaomi".
        String deviceManufacturer = Build.BRAND.toLowerCase(Locale.getDefault());

        // Matching is on the exact brand string. Any brand not listed falls through to return
        // false without launching anything.
        switch (deviceManufacturer) {
            case "oneplus":
                return openOnePlusSettings(context);
            case "huawei":
                return openHuaweiSettings(context);
            case "xiaomi":
            case "redmi":
                return openXiaomiSettings(context);
            case "asus":
                return openAsusSettings(context);
            case "letv":
                return openLetvSettings(context);
            case "oppo":
                return openOppoSettings(context);
            case "vivo":
                return openVivoSettings(context);
            case "honor":
                return openHonorSettings(context);
            case "nokia":
                return openNokiaSettings(context);
            case "samsung":
                return openSamsungSettings(context);
        }

        return false;
    }

    /**
     * Reports whether any installed app's package appears in systemManagerPackages. Unlike the
     * open handlers, it launches nothing and ignores the device brand.
     */
    public boolean hasSystemManager(Context context){
        List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(0);

        for (ApplicationInfo appInfo: appList) {
            if (systemManagerPackages.contains(appInfo.packageName))
                return true;
        }

        return false;
    }

    /**
     * Private constructor, so instances come only from getInstance.
     */
    private AutoStartSettings() {}

    /**
     * Static wrapper around Context.startActivity that logs a fixed line through Logger.d and then
     * starts the activity. A null intent returns quietly instead of throwing, and any exception
     * from startActivity propagates up to startSettingsActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        context.startActivity(intent);
    }
}
