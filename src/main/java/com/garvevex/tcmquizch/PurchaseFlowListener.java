/*
 * Turns the product-details answer for the upgrade into a launched purchase screen. The callback
 * closes the progress dialog, keeps only the first "garvevex.premium" entry and validates it as a
 * one-item list. It then fills BillingFlowParams with defaults, runs the client's capability
 * checks in order, builds a Bundle of extras, picks a billing API version and runs a buy-intent
 * call with a 5000 ms limit. An OK bundle starts ProxyBillingActivity with its BUY_INTENT, and any
 * other outcome is passed to billingClient.c. ITEM_ALREADY_OWNED instead queries owned in-app
 * purchases and grants premium from the first verified, non-pending premium purchase.
 */
package com.garvevex.tcmquizch;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billing.BillingResponses;
import billing.BuyIntentCall;
import billing.LegacyBuyIntentCall;
import billing.PurchasesQuery;
import billing.PurchasesTimeout;
import playbilling.ArrayReadOnlyList;
import playbilling.BillingHelper;
import playbilling.ReadOnlyList;
import security.Security;

/**
 * Takes the product details for the upgrade and builds the flow parameters for the
 * "garvevex.premium" entry. It then either starts the purchase screen or, on ITEM_ALREADY_OWNED,
 * checks the owned purchases instead.
 */
public class PurchaseFlowListener implements SkuDetailsResponseListener {

	/**
	 * Source of the Activity context, the BillingClientImpl, the log tag and the PremiumListener
	 * used below.
	 */
	public final UpgradeDialog upgradeDialog;
	/**
	 * Spinner shown by UpgradeDialog before the details query; this listener is responsible for
	 * closing it.
	 */
	public final ProgressDialog progressDialog;

	public PurchaseFlowListener(UpgradeDialog upgradeDialog, ProgressDialog progressDialog) {
		this.upgradeDialog = upgradeDialog;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
		// Dismissed before the result check, so error results also close it, including the null
		// list UpgradeDialog passes on failure.
		progressDialog.dismiss();

		// Code 0 is OK. Any other code or a null list ends here silently, with no toast or log.
		if (billingResult.responseCode != 0 || skuDetailsList == null)
			return;

		for (SkuDetails skuDetails : skuDetailsList) {
			// Exact match; entries for other SKUs are skipped.
			if (skuDetails.getSku().equals("garvevex.premium")) {
				ArrayList<SkuDetails> products = new ArrayList<>();
				products.add(skuDetails);
				BillingFlowParams flowParams = new BillingFlowParams();
				ArrayList<SkuDetails> skuDetailsParamsList = products;
				// The list must not be empty and must hold no null entries. With more than one
				// entry, all entries must share one type and one package name.
				if (skuDetailsParamsList.isEmpty()) {
					throw new IllegalArgumentException("Details of the products must be provided.");
				}
				for (SkuDetails details : skuDetailsParamsList) {
					if (details == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}
				if (skuDetailsParamsList.size() > 1) {
					SkuDetails paramsForFirstSku = skuDetailsParamsList.get(0);
					String skuType = paramsForFirstSku.getType();
					int skuDetailsSize = skuDetailsParamsList.size();
					for (int i = 0; i < skuDetailsSize; i++) {
						SkuDetails skuDetails1 = skuDetailsParamsList.get(i);
						// play_pass_subs on either side skips the comparison. For example, types
						// "inapp" and "subs" throw, while "inapp" and "play_pass_subs" pass.
						if (!skuType.equals("play_pass_subs") && !skuDetails1.getType().equals("play_pass_subs") &&
								!skuType.equals(skuDetails1.getType())) {
							throw new IllegalArgumentException(
									"SKUs should have the same type.");
						}
					}
					String packageName = paramsForFirstSku.getSkuPackageName();
					skuDetailsSize = skuDetailsParamsList.size();
					for (int i = 0; i < skuDetailsSize; i++) {
						SkuDetails skuDetails2 = skuDetailsParamsList.get(i);
						if (!skuType.equals("play_pass_subs") && !skuDetails2.getType().equals("play_pass_subs") &&
								!packageName.equals(skuDetails2.getSkuPackageName())) {
							throw new IllegalArgumentException(
									"All SKUs must have the same package name.");
						}
					}
				}
				// a is whether the first item's getSkuPackageName() is non-empty. A true a alone makes
				// the extra-params check below require j, or fail with EXTRA_PARAMS_NOT_SUPPORTED.
				flowParams.a = !skuDetailsParamsList.get(0).getSkuPackageName().isEmpty();
				flowParams.b = null;
				flowParams.d = null;
				flowParams.c = null;
				flowParams.e = 0;
				final ArrayList<SkuDetails> skuDetailsCopy = new ArrayList<>();
				skuDetailsCopy.addAll(skuDetailsParamsList);
				flowParams.g = skuDetailsCopy;
				flowParams.h = false;
				// With f empty, oldProductDetails stays null and the ProductDetails check below
				// passes.
				flowParams.f = ArrayReadOnlyList.EMPTY;
				// upgradeDialog.context must be an Activity. It starts the purchase screen and
				// supplies the launch intent that is read for PROXY_PACKAGE.
				final Activity activity = (Activity) upgradeDialog.context;
				final BillingClientImpl billingClient = (BillingClientImpl) upgradeDialog.billingClient;
				// Kept as the result when isReady() is false.
				BillingResult launchResult = BillingResponses.SERVICE_DISCONNECTED;
				boolean launched = false;
				// The checks below run in order. The first one that fails sets launchResult, and
				// no buy-intent call is made.
				if (billingClient.isReady()) {
					final ArrayList<SkuDetails> paramsSkuDetails = flowParams.g;
					final ReadOnlyList productDetailsParams = flowParams.f;
					// g holds exactly one entry here, so oldSkuDetails is non-null below.
					final SkuDetails oldSkuDetails = paramsSkuDetails.isEmpty() ? null : paramsSkuDetails.get(0);
					final Iterator it = productDetailsParams.iterator();
					final BillingFlowParams.ProductDetailsParams oldProductDetails =
							it.hasNext() ? (BillingFlowParams.ProductDetailsParams) it.next() : null;
					// Taken from the first SKU. The buy-intent call receives this id and type,
					// while any further items travel as additionalSkus.
					final String oldProductId = oldSkuDetails.getSku();
					final String oldProductType = oldSkuDetails.getType();
					// Only a "subs" item needs h; any other type passes this check.
					if (oldProductType.equals("subs") && !billingClient.h) {
						BillingHelper.logWarning("BillingClient", "Current client doesn't support subscriptions.");
						launchResult = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
					} else if ((flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0
							|| flowParams.a) && !billingClient.j) {
						BillingHelper.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
						launchResult = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
					} else if (paramsSkuDetails.size() > 1 && !billingClient.o) {
						BillingHelper.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
						launchResult = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
					} else if (!productDetailsParams.isEmpty() && !billingClient.p) {
						BillingHelper.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
						launchResult = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
					} else {
						// r is read once here. When the call is built, it also adds
						// enableAlternativeBilling to the extras.
						final boolean enableAlternativeBilling = billingClient.r;
						if (enableAlternativeBilling && !billingClient.j) {
							BillingHelper.logWarning("BillingClient", "Current client doesn't support alternative billing.");
							launchResult = BillingResponses.ALTERNATIVE_BILLING_NOT_SUPPORTED;
						} else {
							Callable launchCall = null;
							Handler handler = null;
							// If j is set, BuyIntentCall is used with the extras Bundle. Otherwise
							// LegacyBuyIntentCall gets only the product id and type.
							if (billingClient.j) {
								boolean api9Supported = billingClient.k;
								boolean pendingPurchasesEnabled = billingClient.q;
								String libraryVersion = billingClient.b;
								String skuToReplace = null;
								String oldSkuPurchaseId = null;
								String paymentsPurchaseParams = null;
								String accountName = null;
								// playBillingLibraryVersion is always put. Every other key is
								// added only when its value is set, non-empty or true.
								final Bundle extraParams = new Bundle();
								extraParams.putString("playBillingLibraryVersion", libraryVersion);
								if (flowParams.e != 0) {
									extraParams.putInt("prorationMode", flowParams.e);
								}
								if (!TextUtils.isEmpty(flowParams.b)) {
									extraParams.putString("accountId", flowParams.b);
								}
								if (!TextUtils.isEmpty(flowParams.d)) {
									extraParams.putString("obfuscatedProfileId", flowParams.d);
								}
								if (flowParams.h) {
									extraParams.putBoolean("vr", true);
								}
								if (!TextUtils.isEmpty(skuToReplace)) {
									extraParams.putStringArrayList("skusToReplace",
											new ArrayList<>(Arrays.asList(skuToReplace)));
								}
								if (!TextUtils.isEmpty(flowParams.c)) {
									extraParams.putString("oldSkuPurchaseToken", flowParams.c);
								}
								if (!TextUtils.isEmpty(oldSkuPurchaseId)) {
									extraParams.putString("oldSkuPurchaseId", oldSkuPurchaseId);
								}
								if (!TextUtils.isEmpty(paymentsPurchaseParams)) {
									extraParams.putString("paymentsPurchaseParams", paymentsPurchaseParams);
								}
								// enablePendingPurchases is added only when both k and q are true.
								if (api9Supported && pendingPurchasesEnabled) {
									extraParams.putBoolean("enablePendingPurchases", true);
								}
								if (enableAlternativeBilling) {
									extraParams.putBoolean("enableAlternativeBilling", true);
								}
								if (!paramsSkuDetails.isEmpty()) {
									ArrayList<String> skuDetailsTokens = new ArrayList<>();
									ArrayList<String> offerIdTokens = new ArrayList<>();
									ArrayList<String> offerIds = new ArrayList<>();
									ArrayList<Integer> offerTypes = new ArrayList<>();
									ArrayList<String> serializedDocids = new ArrayList<>();
									boolean hasOfferIdTokens = false;
									boolean hasOfferIds = false;
									int hasOfferTypes = 0;
									boolean hasSerializedDocids = false;
									// Each item adds one entry to offerIdTokens, offerIds,
									// offerTypes and serializedDocids even when the value is
									// empty, so index i matches the i-th SKU. skuDetailsTokens
									// gets only non-empty tokens.
									for (SkuDetails details : paramsSkuDetails) {
										if (!details.b.optString("skuDetailsToken").isEmpty()) {
											skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
										}
										String offerIdToken = details.b.optString("offerIdToken");
										if (offerIdToken.isEmpty()) {
											offerIdToken = details.b.optString("offer_id_token");
										}
										String offerId = details.b.optString("offer_id");
										int offerType = details.b.optInt("offer_type");
										String serializedDocid = details.b.optString("serializedDocid");
										offerIdTokens.add(offerIdToken);
										hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
										offerIds.add(offerId);
										hasOfferIds |= !TextUtils.isEmpty(offerId);
										offerTypes.add(Integer.valueOf(offerType));
										// An int used as a flag: once any item has a non-zero
										// offer_type, it stays 1.
										hasOfferTypes |= offerType != 0 ? 1 : 0;
										hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
										serializedDocids.add(serializedDocid);
									}
									// A list is sent only if at least one entry is non-empty. For
									// example, offer ids "" and "x" send ["", "x"], while
									// all-empty ids send nothing.
									if (!skuDetailsTokens.isEmpty()) {
										extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
									}
									if (hasOfferIdTokens) {
										extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
									}
									if (hasOfferIds) {
										extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
									}
									if (hasOfferTypes != 0) {
										extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
									}
									if (hasSerializedDocids) {
										extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
									}
									// Item 0 goes as oldProductId. With three items,
									// additionalSkus holds the SKUs of items 1 and 2 and
									// additionalSkuTypes holds their types, in the same order.
									if (paramsSkuDetails.size() > 1) {
										ArrayList<String> additionalSkus = new ArrayList<>(paramsSkuDetails.size() - 1);
										ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsSkuDetails.size() - 1);
										for (int i2 = 1; i2 < paramsSkuDetails.size(); i2++) {
											additionalSkus.add(paramsSkuDetails.get(i2).getSku());
											additionalSkuTypes.add(paramsSkuDetails.get(i2).getType());
										}
										extraParams.putStringArrayList("additionalSkus", additionalSkus);
										extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
									}
								} else {
									ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParams.size() - 1);
									ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParams.size() - 1);
									ArrayList<String> skuDetailsTokens = new ArrayList<>();
									ArrayList<String> offerIdTokens = new ArrayList<>();
									if (productDetailsParams.size() > 0) {
										BillingFlowParams.ProductDetailsParams firstProductDetailsParams =
												(BillingFlowParams.ProductDetailsParams) productDetailsParams.get(0);
										throw null;
									}
									extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
									if (!skuDetailsTokens.isEmpty()) {
										extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
									}
									if (!additionalSkus.isEmpty()) {
										extraParams.putStringArrayList("additionalSkus", additionalSkus);
										extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
									}
								}
								// An offer token list needs m. For example, one SKU with an
								// offerIdToken and m false yields OFFER_TOKEN_NOT_SUPPORTED, and
								// no call is made.
								if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
									launchResult = BillingResponses.OFFER_TOKEN_NOT_SUPPORTED;
								} else {
									boolean cacheProxyAppInfo;
									// A non-empty skuPackageName is forwarded and sets
									// cacheProxyAppInfo, which makes API 15 possible below.
									if (!TextUtils.isEmpty(oldSkuDetails.getSkuPackageName())) {
										extraParams.putString("skuPackageName", oldSkuDetails.getSkuPackageName());
										cacheProxyAppInfo = true;
									} else {
										if (oldProductDetails != null) {
											throw null;
										}
										cacheProxyAppInfo = false;
									}
									if (!TextUtils.isEmpty(accountName)) {
										extraParams.putString("accountName", accountName);
									}
									// A PROXY_PACKAGE extra on the activity's own launch intent is
									// forwarded with that package's installed versionName, or with
									// "package not found" if it is not installed. A null intent is
									// only logged.
									final Intent intent = activity.getIntent();
									if (intent == null) {
										BillingHelper.logWarning("BillingClient", "Activity's intent is null.");
									} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
										final String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
										extraParams.putString("proxyPackage", stringExtra);
										try {
											extraParams.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
										} catch (final PackageManager.NameNotFoundException notFound) {
											extraParams.putString("proxyPackageVersion", "package not found");
										}
									}
									// billing API version used for the buy intent
									final int apiVersion;
									// The first matching case wins: p with product details gives
									// 17, else n with a skuPackageName gives 15, else k gives 9,
									// else 7 or 6 depending on h. For example, k true and n false
									// gives 9.
									if (billingClient.p && !productDetailsParams.isEmpty()) {
										apiVersion = 17;
									} else if (billingClient.n && cacheProxyAppInfo) {
										apiVersion = 15;
									} else if (billingClient.k) {
										apiVersion = 9;
									} else {
										apiVersion = flowParams.h ? 7 : 6;
									}
									// The call gets the chosen version, the first item's id and
									// type, the params and the extras. handler is set to
									// billingClient.c for the f call below.
									launchCall = new BuyIntentCall(billingClient, apiVersion, oldProductId, oldProductType, flowParams, extraParams);
									handler = billingClient.c;
								}
							} else {
								launchCall = new LegacyBuyIntentCall(billingClient, oldProductId, oldProductType);
								handler = billingClient.c;
							}
							// launchCall is still null when the offer token check failed, so no
							// request is sent.
							if (launchCall != null) {
								final Future future = billingClient.f(launchCall, 5000L, null, handler);
								try {
									// get blocks the current thread for up to 5000 ms while
									// waiting for the Bundle.
									final Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
									final int responseCode = BillingHelper.getResponseCode(bundle, "BillingClient");
									final String debugMessage = BillingHelper.getDebugMessage(bundle, "BillingClient");
									// A non-zero code from the bundle becomes a new BillingResult
									// that carries the code and the debug message.
									if (responseCode != 0) {
										BillingHelper.logWarning("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
										launchResult = new BillingResult();
										launchResult.responseCode = responseCode;
										launchResult.debugMessage = debugMessage;
									} else {
										// The BUY_INTENT PendingIntent is handed to
										// ProxyBillingActivity. The purchase outcome is not
										// returned to this method.
										final Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
										intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
										activity.startActivity(intent2);
										launchResult = BillingResponses.OK;
										launched = true;
									}
								} catch (final TimeoutException | CancellationException ex) {
									BillingHelper.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
									launchResult = BillingResponses.TIMEOUT;
								} catch (final Exception ex2) {
									BillingHelper.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", ex2);
									launchResult = BillingResponses.SERVICE_DISCONNECTED;
								}
							}
						}
					}
				}
				// every result except a started flow is reported to the client
				if (!launched) {
					billingClient.c(launchResult);
				}
				// OK logs nothing, and ITEM_ALREADY_OWNED starts the owned-purchase check. Any
				// other code is only logged as an error.
				if (launchResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
					if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
						Log.e(upgradeDialog.tag, "Failed to launch billing flow: " + launchResult.responseCode);
					}
				} else {
					// item is already owned, confirm it from the signed purchases
					final PurchasesResponseListener ownedListener = new PurchasesResponseListener() {
						@Override
						public void onQueryPurchasesResponse(BillingResult ownedResult, List<Purchase> purchaseList) {
							// The fallback below passes an empty list, so only a null list returns
							// early here.
							if (purchaseList == null)
								return;
							// Unlike the startup query, this check ignores the remove-ads SKU. The
							// first verified, non-pending premium purchase notifies the dialog's
							// listener, shows the toast and returns, so each of these happens at
							// most once per answer.
							for (Purchase purchase : purchaseList) {
								// a raw state of 4 is pending
								if (purchase.c.optInt("purchaseState", 1) != 4
										&& Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())
										&& (purchase.getSkus().contains("garvevex.premium") || purchase.getSkus().contains("garvevex.premium_removeads"))) {
									MyApplication.getInstance().purchased = true;
									upgradeDialog.listener.onPremium();
									Toast.makeText(upgradeDialog.context,
											upgradeDialog.context.getText(R.string.text_already_premium),
											Toast.LENGTH_SHORT
									).show();
									return;
								}
							}
						}
					};
					// a running query reports to the listener itself
					if (billingClient.f(new PurchasesQuery(billingClient, "inapp", ownedListener), 30000L,
							new PurchasesTimeout(ownedListener, 0), billingClient.b()) == null) {
						// With the empty list, nothing is granted and no message is shown.
						ownedListener.onQueryPurchasesResponse(billingClient.d(), ArrayReadOnlyList.EMPTY);
					}
				}
				// Only the first "garvevex.premium" entry is used, even if the list repeats it.
				break;
			}
		}
	}

}
