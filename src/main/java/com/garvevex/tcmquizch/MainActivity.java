/*
 * Sets the app language from a stored preference and opens the password-protected SQLCipher
 * database once per process. It also starts the billing connection and the update checks, and
 * drives the options menu and the exam dialogs. The purchased flag in MyApplication is cleared on
 * each create and set again from purchase results. onPrepareOptionsMenu, showExamDialog and the
 * exam listeners all read that flag. Exam button clicks go through showExamDialog, whose
 * ExamDialogShowListener hands control to the start, cancel and upgrade listeners.
 */
package com.garvevex.tcmquizch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import billing.AcknowledgeCall;
import billing.AcknowledgeTimeout;
import billing.BillingBroadcastManager;
import billing.BillingBroadcastReceiver;
import billing.BillingResponses;
import billing.BillingServiceConnection;

import playbilling.BillingHelper;

import security.Security;

import tasks.Task;
import tasks.TaskExecutors;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarActionListener;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateModule;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.ui.ActionClickListener;
import app.ui.AppUpdateInfoListener;
import app.ui.EmptyClickListener;
import app.ui.FontSizePrefs;
import app.ui.FontSizeSelectListener;
import app.ui.NeutralClickListener;
import app.ui.OtherAppsDialog;
import app.ui.PremiumPurchaseListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Main menu screen. It holds the three exam buttons, the options menu, the billing connection and
 * the in-app update listener, and its onPurchasesUpdated() handles purchase results from billing.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final int RESULT_NONE = 0;

    public final String logTag = "MainActivity";

    // DB
    public Context context;
    /**
     * Points at the process-wide DBHelper.instance, so every instance of this activity shares one
     * open database.
     */
    public DBHelper dbHelper;

    public DynamicButton acupunctureTestButton;
    public DynamicButton formulaTestButton;
    public DynamicButton generalTestButton;

    /**
     * These are filled each time the font size dialog is shown, so they point at the views of the
     * latest dialog and stay null until the first one opens.
     */
    public RadioGroup fontSizeGroup;
    public RadioButton largeFontButton;
    public RadioButton mediumFontButton;
    public RadioButton smallFontButton;
    public RadioButton deviceSettingsFontButton;

    /**
     * Created in onCreate as a BillingClientImpl with this activity as its purchases listener. The
     * upgrade menu item, the exam dialog and onPurchasesUpdated check isReady() on it before they
     * use billing.
     */
    public BillingClient billingClient;

    // In App Updates
    // Manages the installation of the latest version of the app.
    public AppUpdateManager appUpdateManager;

    // Create a listener to track request state updates.
    public final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        // Status 11 shows the install snackbar each time it arrives. On status 4 the listener
        // unregisters itself, so later state changes are ignored.
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == 11) {
                // If the update is downloaded but not installed,
                // notify the user to complete the update.
                showUpdateSnackbar(MainActivity.this);
            } else if (state.installStatus() == 4) {
                // Once the update is installed, stop listening.
                if (appUpdateManager != null)
                    appUpdateManager.unregisterListener(installStateListener);
            }
        }
    };

    /**
     * The language is chosen before any resources load. A simplified preference selects one locale
     * and anything else selects a "tw" locale. The menu toggle writes that preference and restarts
     * the activity, so this method runs again.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        String language = FontSizePrefs.isSimplifiedChinese(newBase) ? "" : "tw";
        Locale locale = new Locale(language);

        //  WARNING!!! For Android N and beyond, the call below will create instance of new Context object!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            // The configuration object of newBase's resources is changed in place, and a new
            // context is built from it. That new context, not newBase, becomes the base.
            Configuration config = newBase.getResources().getConfiguration();
            config.setLocale(locale);
            super.attachBaseContext(newBase.createConfigurationContext(config));
        } else {
            // Here the base is attached first, because getResources() reads through the base
            // context and cannot work before it is set. The locale is then pushed into those
            // resources with updateConfiguration.
            super.attachBaseContext(newBase);
            Resources res = getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /**
     * Order matters here. The layout is set before the buttons are looked up. The database is
     * ready before any exam can query it. The purchase flags are cleared before billing connects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Later code uses context for preferences, toasts and dialogs, and assumes onCreate has
        // already run.
        MainActivity.this.context = MainActivity.this;
        setTitle(R.string.app_name);


        acupunctureTestButton = (DynamicButton) findViewById(R.id.b_acupuctureTest);
        formulaTestButton = (DynamicButton) findViewById(R.id.b_formulaTest);
        generalTestButton = (DynamicButton) findViewById(R.id.b_generalTest);

        acupunctureTestButton.setCustomTextSize(4);
        formulaTestButton.setCustomTextSize(4);
        generalTestButton.setCustomTextSize(4);

        // DB
        if (DBHelper.instance == null) {
            // The helper is built and stored only when no instance exists yet, so the asset copy
            // below runs at most once per process. A recreated activity reuses the stored helper.
            DBHelper helper = new DBHelper(this);
            DBHelper.instance = helper;
            // Copy the bundled database from the assets
            if (helper.databaseFailed) {
                // When the helper reports databaseFailed, any open handle is closed first so the
                // file can be replaced. The QuizCh.db asset is then streamed over databasePath in
                // 1024-byte chunks and reopened.
                try {
                    SQLiteDatabase database = helper.database;
                    if (database != null) {
                        database.close();
                        helper.database = null;
                    }
                    OutputStream output = new FileOutputStream(helper.databasePath);
                    InputStream input = getAssets().open("QuizCh.db");
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // read() returns -1 at end of stream, and the loop also stops on 0. Only
                        // the count actually read is written, so a last partial chunk of 300 bytes
                        // writes 300 bytes, not 1024.
                        int read = input.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    input.close();
                    output.flush();
                    output.close();
                    // The copied file is reopened writable with getDatabasePass(), which replaces
                    // the handle that was closed above.
                    helper.database = helper.getWritableDatabase(helper.getDatabasePass());
                } catch (IOException e) {
                    // Any IOException during the copy becomes an unchecked Error, so onCreate
                    // stops instead of going on without a usable database.
                    throw new Error("Error copying database");
                }
            }
        }
        // This is set after the branch so it also picks up an instance that an earlier activity
        // made.
        dbHelper = DBHelper.instance;

        // Billing Client
        MyApplication.getInstance().purchased = false;
        // Both flags start false on every create. In this file, purchased is set true again only
        // in onPurchasesUpdated.
        MyApplication.getInstance().adsDisabled = false;

        // The activity serves as both the context and the PurchasesUpdatedListener, so purchase
        // results come back to onPurchasesUpdated.
        BillingClientImpl billingClientImpl = new BillingClientImpl(true, this, this);
        billingClient = billingClientImpl;
        // startupListener receives the setup result. It gets it directly at the end of the block
        // below, and it is also handed to the service connection.
        BillingStartupListener startupListener = new BillingStartupListener(this);

        // Connect to the billing service
        startConnection:
        {
            // The labeled block lets a successful bind break out past onBillingSetupFinished.
            // Every other outcome sets setupResult and reports it at the end: ready gives OK, a ==
            // 1 gives CLIENT_CONNECTING, a == 3 gives SERVICE_DISCONNECTED, and a failed bind
            // gives BILLING_UNAVAILABLE.
            BillingResult setupResult;
            if (billingClientImpl.isReady()) {
                BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = BillingResponses.OK;
            } else if (billingClientImpl.a == 1) {
                BillingHelper.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = BillingResponses.CLIENT_CONNECTING;
            } else if (billingClientImpl.a == 3) {
                BillingHelper.logWarning("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = BillingResponses.SERVICE_DISCONNECTED;
            } else {
                // a is set to 1 before binding, which is the value the check above reports as
                // connecting. A second setup during the bind therefore returns CLIENT_CONNECTING
                // instead of binding again.
                billingClientImpl.a = 1;
                BillingBroadcastManager broadcastManager = billingClientImpl.d;
                BillingBroadcastReceiver receiver = broadcastManager.receiver;
                Context receiverContext = broadcastManager.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the purchases-updated receiver from being registered
                // twice if setup runs again.
                if (!receiver.registered) {
                    receiverContext.registerReceiver(receiver.manager.receiver, filter);
                    receiver.registered = true;
                }
                BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
                // The connection object is stored on the client before binding and carries
                // startupListener.
                billingClientImpl.g = new BillingServiceConnection(billingClientImpl, startupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // The bind intent is resolved first and only the first match is considered. It is
                // bound only when it comes from the com.android.vending package and has a class
                // name.
                List<ResolveInfo> services = billingClientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            // A copy of the implicit intent is made explicit by setting the
                            // component, and it carries the client's b value under
                            // playBillingLibraryVersion.
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                            // bindService returning true is the only way out of the block early. A
                            // false result logs that the connection is blocked.
                            if (billingClientImpl.e.bindService(bindIntent, billingClientImpl.g, 1)) {
                                BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.");
                                break startConnection;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        BillingHelper.logWarning("BillingClient", message);
                    }
                }
                // Every path that did not bind ends here. That includes no resolved service or a
                // null serviceInfo, which log no warning. Because a goes back to 0, a later setup
                // takes the binding branch again.
                billingClientImpl.a = 0;
                BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
                setupResult = BillingResponses.BILLING_UNAVAILABLE;
            }
            startupListener.onBillingSetupFinished(setupResult);
        }

        // In App Update
        AppUpdateComponent appUpdateComponent;
        // The update component is built once per process under the holder's class lock, so
        // concurrent creates share one instance. The application context is used when present,
        // with this activity as the fallback.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                Context applicationContext = this.getApplicationContext();
                AppUpdateModule appUpdateInfoModule = new AppUpdateModule(applicationContext != null ? applicationContext : this);
                AppUpdateComponentHolder.component = new AppUpdateComponent(appUpdateInfoModule);
            }
            appUpdateComponent = AppUpdateComponentHolder.component;
        }

        // The listener is registered before the info request is made. The info result is delivered
        // to AppUpdateInfoListener through the main thread executor.
        appUpdateManager = appUpdateComponent.module.appUpdateManager();
        // Begin listening for updates.
        appUpdateManager.registerListener(installStateListener);

        // Request the app update info.
        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.mainThreadExecutor, new AppUpdateInfoListener(this));
    }

    // Shows a snackbar once the update has been downloaded, with an action to install it.
    public static void showUpdateSnackbar(MainActivity activity) {
        // The search starts from the root layout view. If R.id.activity_main is not in the current
        // content, view is null, the walk finds nothing and the IllegalArgumentException below is
        // thrown.
        View view = activity.findViewById(R.id.activity_main);
        CharSequence text = activity.getText(R.string.text_update_has_been_downloaded);

        // Find a suitable parent for the snackbar
        ViewGroup group = null;
        // The walk up the parents stops at the first CoordinatorLayout or at the
        // android.R.id.content frame. Any other FrameLayout passed on the way is kept as a
        // fallback, and the highest one wins if the top is reached. Example: a root LinearLayout
        // inside the content frame ends the walk at the content frame.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                group = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    group = (ViewGroup) view;
                    break;
                }
                group = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        if (group == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = group.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The mtrl layout is used only when both attributes from SNACKBAR_CONTENT_STYLE_ATTRS
        // resolve. A missing attribute reads back as the -1 default and selects the design layout.
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        int firstResourceId = attributes.getResourceId(0, -1);
        int secondResourceId = attributes.getResourceId(1, -1);
        // The TypedArray is recycled right after the two ids are read, because it must not be used
        // after recycle().
        attributes.recycle();
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                firstResourceId != -1 && secondResourceId != -1
                        ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                group, false);

        Snackbar snackbar = new Snackbar(context, group, content, content);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(text);
        // Indefinite duration
        snackbar.duration = -2;

        CharSequence actionText = activity.getText(R.string.text_install);
        ActionClickListener actionListener = new ActionClickListener(activity);
        TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        // The install action is wired only when its text resource is non-empty. Clicks go through
        // SnackbarActionListener, which holds both the snackbar and the ActionClickListener.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new SnackbarActionListener(snackbar, actionListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.hasAction = false;
        }
        // The action text is shown in yellow.
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(Color.YELLOW);

        // Show the snackbar
        SnackbarManager manager = SnackbarManager.getInstance();
        // getDuration() returns the value assigned above, and the manager record below stores it.
        int duration = snackbar.getDuration();
        SnackbarManager.Callback callback = snackbar.managerCallback;
        // If this callback is already current, its duration is updated and its pending timeout is
        // cleared. Otherwise it is queued as the next record, replacing any queued one. It is
        // shown at once when nothing is current or cancelSnackbarLocked(current, 4) returns false.
        synchronized (manager.lock) {
            if (manager.isCurrentSnackbarLocked(callback)) {
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = duration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                if (manager.isNextSnackbarLocked(callback)) {
                    manager.nextSnackbar.duration = duration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The install listener is also removed here, so it does not stay registered past this
        // activity when status 4 never arrives.
        super.onDestroy();
        // Why is appUpdateManager nullable?
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here. It only calls
        // BillingServiceConnection.b() and sets updateFlowAllowed.
        BillingServiceConnection.b();
        MyApplication.getInstance().updateFlowAllowed = true;
    }

    /**
     * Every branch falls through to super.onOptionsItemSelected, and its result is returned even
     * for items handled here. Ids not listed get no local handling.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog alertDialog;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_select_font_size:
                // fontSize is read before the dialog opens and mapped to a radio button: 1 is
                // large, 0 medium, 2 small and 3 device settings. Any other value leaves every
                // button unchecked.
                int fontSize = FontSizePrefs.getFontSize(context);

                AlertDialog.Builder selectFontSizeBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

                selectFontSizeBuilder.setView(R.layout.dialog_select_font_size);
                selectFontSizeBuilder.setTitle(R.string.action_select_font_size);

                selectFontSizeBuilder.setPositiveButton(this.getString(R.string.button_ok), new FontSizeSelectListener(this));
                selectFontSizeBuilder.setNegativeButton(this.getString(R.string.button_cancel), new EmptyClickListener(this));

                // The custom view belongs to the dialog only once the dialog is built and shown,
                // so the lookups below come after show().
                alertDialog = selectFontSizeBuilder.show();

                // The radio views go into activity fields, where code given the activity, such as
                // FontSizeSelectListener, can reach them.
                fontSizeGroup = (RadioGroup) alertDialog.findViewById(R.id.rg_font_size_sel);
                largeFontButton = (RadioButton) alertDialog.findViewById(R.id.rb_large_font);
                mediumFontButton = (RadioButton) alertDialog.findViewById(R.id.rb_medium_font);
                smallFontButton = (RadioButton) alertDialog.findViewById(R.id.rb_small_font);
                deviceSettingsFontButton = (RadioButton) alertDialog.findViewById(R.id.rb_device_settings_font_size);

                RadioButton isChecked = null;
                if (fontSize == 1) {
                    isChecked = largeFontButton;
                } else if (fontSize == 0) {
                    isChecked = mediumFontButton;
                } else if (fontSize == 2) {
                    isChecked = smallFontButton;
                } else if (fontSize == 3) {
                    // The device-settings case checks its button directly instead of going through
                    // isChecked; the result is the same.
                    deviceSettingsFontButton.setChecked(true);
                }
                if (isChecked != null) {
                    isChecked.setChecked(true);
                }
                break;

            case R.id.action_select_simplified_tranditional_chinese:
                SharedPreferences.Editor editor;

                // Inverts the stored __SIMPLIFIED_CHINESE__ flag: a true value becomes false, and
                // anything else becomes true.
                if (FontSizePrefs.isSimplifiedChinese(context)) {
                    editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putBoolean("__SIMPLIFIED_CHINESE__", false);
                } else {
                    editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putBoolean("__SIMPLIFIED_CHINESE__", true);
                }

                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the restarted activity below already sees the new value.
                editor.apply();

                // Finishing and then starting the same intent recreates the activity, so
                // attachBaseContext runs again with the new language.
                final Intent intent = getIntent();
                finish();
                startActivity(intent);

                break;

            case R.id.action_upgrade:
                // Check if User has already upgraded app.
                if (MyApplication.getInstance().purchased) {
                    Toast.makeText(MainActivity.this.context, MainActivity.this.getText(R.string.text_already_premium), Toast.LENGTH_SHORT).show();
                    break;
                }

                // Check if billingClient is still connected
                if (!billingClient.isReady()) {
                    // When billing is not connected the item does nothing and shows no message.
                    break;
                }

                // Once premium is granted the menu is rebuilt, and onPrepareOptionsMenu then
                // disables the upgrade item.
                UpgradeDialog.PremiumListener premiumListener = new UpgradeDialog.PremiumListener() {
                    @Override
                    public void onPremium() {
                        invalidateOptionsMenu();
                    }
                };

                new UpgradeDialog(context, billingClient, premiumListener).show();
                break;

            case R.id.action_about:
                AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                aboutBuilder.setView(R.layout.about);
                aboutBuilder.setTitle(R.string.app_name);

                aboutBuilder.setPositiveButton("OK", new NeutralClickListener(this));

                AlertDialog aboutDialog = aboutBuilder.show();

                // Version and trial or premium text are filled in after show(), as in the font
                // dialog. A failure, such as a missing package entry, is printed and the dialog
                // stays open with whatever was already set.
                try {
                    PackageManager pm = this.getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);

                    String version = pi.versionName;

                    TextView aboutVersion = (TextView) aboutDialog.findViewById(R.id.tv_version);
                    aboutVersion.setText(version);
                    TextView aboutAddon = ((TextView) aboutDialog.findViewById(R.id.tv_add_on));

                    if (MyApplication.getInstance().purchased) {
                        aboutAddon.setText("- " + this.getResources().getString(R.string.text_premium) + " -");
                    } else {
                        aboutAddon.setText("- " + this.getResources().getString(R.string.text_trial) + " -");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.action_other_apps:
                OtherAppsDialog dialog = new OtherAppsDialog(this);
                dialog.show();
                break;

            case R.id.action_exit:
                // The process is killed outright instead of finishing the activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The upgrade item is only ever disabled here and never enabled again. The
        // invalidateOptionsMenu() calls in this file bring the menu back through here after a
        // purchase. Returning true keeps the menu displayed.
        super.onPrepareOptionsMenu(menu);

        // Disable upgrade option if premium was already purchased.
        if (MyApplication.getInstance().purchased) {
            menu.findItem(R.id.action_upgrade).setEnabled(false);
        }
        return true;
    }

    /**
     * Each exam button maps to a fixed type: 0 is acupuncture, 1 formula and 2 general. The same
     * numbers pick the dialog title here and the table in StartExamClickListener.
     */
    public void startAcupunctureTest(View view) {
        showExamDialog(0);
    }

    public void startFormulaTest(View view) {
        showExamDialog(1);
    }

    public void startGeneralTest(View view) {
        showExamDialog(2);
    }

    public final void showExamDialog(int examType) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

        // The full layout is used once purchased and the trial layout otherwise. An examType
        // outside 0 to 2 gets no title.
        if (MyApplication.getInstance().purchased) {
            dialogBuilder.setView(R.layout.dialog_exam_selection);
        } else {
            dialogBuilder.setView(R.layout.dialog_exam_selection_trial);
        }

        switch (examType) {
            case 0:
                dialogBuilder.setTitle(R.string.title_acupuncture_exam);
                break;
            case 1:
                dialogBuilder.setTitle(R.string.title_formula_exam);
                break;
            case 2:
                dialogBuilder.setTitle(R.string.title_general_exam);
                break;
        }

        // The empty listeners only make the positive and negative buttons exist.
        // ExamDialogShowListener.onShow replaces their clicks with view listeners, which also
        // stops the dialog's own dismiss on click; those listeners dismiss it themselves.
        dialogBuilder.setPositiveButton(this.getString(R.string.button_start), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialogBuilder.setNegativeButton(this.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        // create() is used instead of show() so the show listener is attached first and runs on
        // this very show.
        final AlertDialog dialog = dialogBuilder.create();

        dialog.setOnShowListener(new ExamDialogShowListener(this, dialog, examType));

        dialog.show();
    }

    /**
     * Handles a purchase result by response code. Code 0 with a list walks the purchases, 1
     * reports a cancel, and 7 is treated as already owning premium. Any other code, and also 0
     * with a null list, reports an error.
     */
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int responseCode = result.responseCode;

        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Every purchase must carry a valid signature
                boolean isValid = Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());


                // A bad signature skips only that purchase, with a toast for each one; the
                // remaining purchases are still processed.
                if (!isValid) {
                    Log.i(logTag, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                    Toast.makeText(this.context, this.context.getText(R.string.text_purchase_invalid), Toast.LENGTH_SHORT).show();
                    continue;
                }

                // A missing purchaseState reads as 1. Example: raw 1 maps to 1 and grants premium,
                // and raw 4 maps to 2 and is left alone. Every other raw value also maps to 1.
                int purchaseState = purchase.c.optInt("purchaseState", 1);

                // A raw state of 4 means the purchase is pending
                int handledPurchaseState = purchaseState != 4 ? 1 : 2;

                if (handledPurchaseState == 1) {
                    // Premium is granted and the menu refreshed before the acknowledgement, so the
                    // app state does not wait for it.
                    MyApplication.getInstance().purchased = true;
                    invalidateOptionsMenu();

                    // A missing acknowledged field counts as true, so only purchases that say
                    // false explicitly are acknowledged.
                    boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                    if (!acknowledged) {
                        // The token comes from "token", and "purchaseToken" is used when "token"
                        // is absent.
                        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        if (purchaseToken == null) {
                            // A null token throws out of this callback, so any purchases after it
                            // in the list are not processed.
                            throw new IllegalArgumentException("Purchase token must be set");
                        } else {
                            AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                            acknowledgePurchaseParams.purchaseToken = purchaseToken;
                            PremiumPurchaseListener listener = new PremiumPurchaseListener(this);

                            BillingClientImpl billingClient = (BillingClientImpl) this.billingClient;

                            BillingResult acknowledgeResult;

                            // The checks run in order: not ready, empty token, then k. Each
                            // failure gives a result that goes straight to the listener below.
                            if (!billingClient.isReady()) {
                                acknowledgeResult = BillingResponses.SERVICE_DISCONNECTED;
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                                BillingHelper.logWarning("BillingClient", "Please provide a valid purchase token.");
                                acknowledgeResult = BillingResponses.INVALID_PURCHASE_TOKEN;
                            } else if (!billingClient.k) {
                                acknowledgeResult = BillingResponses.ACKNOWLEDGE_NOT_SUPPORTED;
                            } else if (billingClient.f(new AcknowledgeCall(billingClient, acknowledgePurchaseParams, listener, 0), 30000L, new AcknowledgeTimeout(listener, 0), billingClient.b()) != null) {
                                // When f returns non-null, the loop moves on without calling the
                                // listener here. The listener was handed to the AcknowledgeCall
                                // and AcknowledgeTimeout passed to f, along with 30000L.
                                continue;
                            } else {
                                // A null return from f takes its result from d() and reports it
                                // like the failures above.
                                acknowledgeResult = billingClient.d();
                            }

                            listener.onAcknowledgePurchaseResponse(acknowledgeResult);
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.i(logTag, "User cancelled purchase");
            Toast.makeText(this.context, this.context.getText(R.string.text_purchase_cancelled), Toast.LENGTH_SHORT).show();
        } else if (responseCode == 7) {
            // Code 7 sets the same premium state as a completed purchase and refreshes the menu,
            // but acknowledges nothing.
            MyApplication.getInstance().purchased = true;
            invalidateOptionsMenu();
            Toast.makeText(this.context, this.context.getText(R.string.text_already_premium), Toast.LENGTH_SHORT).show();
        } else {
            // Handle any other error codes.
            Log.e(logTag, "Error happened in purchase, billingResult = " + result.responseCode);
            Toast.makeText(this.context, this.context.getText(R.string.text_purchase_error), Toast.LENGTH_SHORT).show();
        }
    }
}
