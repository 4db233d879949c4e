/*
 * Gson model of the payment section of Configuration: on and off flags with their settings for
 * Razorpay, PayPal and an offline method, plus a currency symbol.
 */
package ir.zenvovia.dl.network.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The flags are primitive booleans, so an absent key reads as false.
 */
public class PaymentConfig {

    @SerializedName("razorpay_enable")
    private boolean razorpayEnable;
    @SerializedName("razorpay_key_id")
    private String razorpayKeyId;
    @SerializedName("offline_payment_enable")
    private boolean offlinePaymentEnable;
    @SerializedName("paypal_client_id")
    private String paypalClientId;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    /**
     * Kept as text, so a caller that converts amounts with it must parse it first.
     */
    @SerializedName("razorpay_exchange_rate")
    private String razorpayExchangeRate;
    @SerializedName("razorpay_key_secret")
    private String razorpayKeySecret;
    @SerializedName("offline_payment_title")
    private String offlinePaymentTitle;
    @SerializedName("offline_payment_instruction")
    private String offlinePaymentInstruction;

    /**
     * Named with get rather than is, unlike isOfflinePaymentEnable. Both simply return their
     * primitive flag.
     */
    public boolean getRazorpayEnable() {
        return razorpayEnable;
    }

    public String getRazorpayKeyId() {
        return razorpayKeyId;
    }

    public boolean isOfflinePaymentEnable() {
        return offlinePaymentEnable;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getRazorpayExchangeRate() {
        return razorpayExchangeRate;
    }

    public String getRazorpayKeySecret() {
        return razorpayKeySecret;
    }

    public String getOfflinePaymentTitle() {
        return offlinePaymentTitle;
    }

    public String getOfflinePaymentInstruction() {
        return offlinePaymentInstruction;
    }
}
