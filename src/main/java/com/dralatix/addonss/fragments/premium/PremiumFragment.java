/*
 * Shows the premium subscription screen: a GIF header, a pulsing start button, three tabs that
 * swap subscription info, privacy policy and terms text into one scrolling view, and a button that
 * starts a subscription. Tab clicks only set textInfo; its observer writes the text and resets the
 * scroll, while onCheckedChanged restyles the tab. The header GIF arrives asynchronously through
 * realmLoadedGifBilling after getDataRealm is called in onViewCreated. A successful subscription
 * result turns off app-open ads and recreates MainActivity, which must host this fragment.
 */
package com.dralatix.addonss.fragments.premium;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.R;
import com.dralatix.addonss.ads.appopen.AppOpenManager;
import com.dralatix.addonss.databinding.FragmentPremiumBinding;
import com.dralatix.addonss.subscription.BillingManager;
import com.dralatix.addonss.utils.AnimationUtilsMain;
import com.dralatix.addonss.utils.DisplaySizeUtils;
import com.dralatix.addonss.utils.RawTextUtils;
import com.dralatix.addonss.utils.RealmUtilsGifBilling;
import com.dralatix.addonss.utils.callbacks.RealmLoadingBillingGif;

public class PremiumFragment extends Fragment implements BillingManager.SubscribeListener, RealmLoadingBillingGif,

        CompoundButton.OnCheckedChangeListener {

    /**
     * Subscription product passed to BillingManager.subscribe when the start button is tapped.
     */
    private static final String PRODUCT_ID = "com.petrsubsmb";

    private FragmentPremiumBinding binding;

    private BillingManager billingManager;
    private RawTextUtils rawTextUtils;
    private AnimationUtilsMain animationUtilsMain;
    private RealmUtilsGifBilling realmUtilsGifBilling;
    private DisplaySizeUtils displaySizeUtils;

    /**
     * Text shown in the info view; the subscription info text is its initial value.
     */
    private MutableLiveData<String> textInfo;

    /**
     * Header image height, one third of the screen: a 2400 px tall screen gives 800.
     */
    private int height;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        animationUtilsMain = new AnimationUtilsMain(getContext());
        billingManager = new BillingManager(requireActivity());

        realmUtilsGifBilling = new RealmUtilsGifBilling(this);

        displaySizeUtils = new DisplaySizeUtils(getContext());
        height = (int) (displaySizeUtils.getHeightPixels() / 3f);

        rawTextUtils = new RawTextUtils(getContext());
        textInfo = new MutableLiveData<>();
        textInfo.setValue(rawTextUtils.getTextFromRaw(R.raw.subscription_info));

        // The observer is bound to the fragment's lifecycle, and LiveData only delivers once the
        // owner is started, which is after onCreateView has set binding. Scrolling back to the top
        // stops a new text from opening at the previous text's offset.
        textInfo.observe(this, s -> {
            binding.tvPremiumInfo.setText(s);
            binding.tvPremiumInfo.scrollTo(0, 0);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPremiumBinding.inflate(inflater, container, false);

        // Lets the TextView scroll its own text.
        binding.tvPremiumInfo.setMovementMethod(new ScrollingMovementMethod());

        binding.ivPremium.getLayoutParams().height = height;

        // Started here and stopped in onDetach.
        animationUtilsMain.animateViewScale(binding.rlStartPremium);

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Results come back through realmLoadedGifBilling.
        realmUtilsGifBilling.getDataRealm();

        binding.tvSubscroptionInfo.setOnCheckedChangeListener(this);
        binding.tvPrivacyPolicy.setOnCheckedChangeListener(this);
        binding.tvTermsOfUse.setOnCheckedChangeListener(this);

        // Listeners are set first so that checking this tab runs onCheckedChanged and styles it as
        // selected.
        binding.tvSubscroptionInfo.setChecked(true);

        binding.ivBack.setOnClickListener(v -> ((MainActivity) requireContext()).goBack());

        // Each tab replaces textInfo with its raw text resource, which the observer then displays.
        binding.tvSubscroptionInfo
                .setOnClickListener(v -> textInfo.setValue(rawTextUtils.getTextFromRaw(R.raw.subscription_info)));

        binding.tvPrivacyPolicy
                .setOnClickListener(v -> textInfo.setValue(rawTextUtils.getTextFromRaw(R.raw.privacy_policy)));

        binding.tvTermsOfUse
                .setOnClickListener(v -> textInfo.setValue(rawTextUtils.getTextFromRaw(R.raw.terms_of_use)));

        binding.rlStartPremium.setOnClickListener(v ->
                billingManager.subscribe(PRODUCT_ID, PremiumFragment.this));

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Stops the scale animation started in onCreateView on the same button.
        if (animationUtilsMain != null)
            animationUtilsMain.stopAnimationScaling(binding.rlStartPremium);
    }


    @Override
    public void realmLoadedGifBilling(String gif) {
        // A null GIF loads nothing into the header.
        if (gif != null)
            Glide.with(requireContext())
                    .asGif()
                    .load(gif)
                    .into(binding.ivPremium);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked tab is bold and underlined. An unchecked tab is plain and loses the underline.
        buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // OR sets the underline bit, and AND with its complement clears only that bit, so any
        // other paint flags are kept.
        if (isChecked) buttonView.setPaintFlags(buttonView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        else buttonView.setPaintFlags(buttonView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onResult(boolean isSubscribe) {

        if (isSubscribe) {
            // The static flag is set before recreating, so it is already false when the new
            // activity starts; a false result changes nothing.
            AppOpenManager.shouldOpenAd = false;
            ((MainActivity) requireActivity()).recreateActivity();
        }

    }
}
