/*
 * Shows the terms of use from a raw resource in a scrollable text view, with a banner and a close
 * button that goes back. onCreate prepares the text reader and banner helper, and onCreateView
 * inflates the shared settings-menu layout and stores its binding. onViewCreated fills the
 * binding, which is only non-null after onCreateView, so the lifecycle order matters here.
 */
package com.dralatix.addonss.fragments.settings.menu;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.R;
import com.dralatix.addonss.ads.banner.BannerAdLogic;
import com.dralatix.addonss.databinding.FragmentSettingsMenuBinding;
import com.dralatix.addonss.utils.RawTextUtils;

public class TermsOfUseFragment extends Fragment {

    private RawTextUtils rawTextUtils;
    private FragmentSettingsMenuBinding binding;
    private BannerAdLogic bannerAdLogic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rawTextUtils = new RawTextUtils(getContext());
        bannerAdLogic = new BannerAdLogic(getContext());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the inflated root, so it cannot move earlier than onViewCreated.
        bannerAdLogic.initializeBanner(view);

        // Makes the text view scroll its own content when the terms are taller than the view.
        binding.tvInfo.setMovementMethod(new ScrollingMovementMethod());
        binding.tvInfo.setText(rawTextUtils.getTextFromRaw(R.raw.terms_of_use));

        // Casting requireContext to MainActivity makes the click fail with ClassCastException
        // under any other host activity.
        binding.ivClose.setOnClickListener(v -> {
            ((MainActivity) requireContext()).goBack();
        });
    }
}
