/*
 * Shows the settings screen with a banner ad and rows that open help, privacy policy and terms of
 * use. Each row navigates through MainActivity's navController with a fixed navigation action, and
 * the back icon calls MainActivity.goBack, so the fragment must be hosted by MainActivity. The
 * banner helper is created in onCreate and attached to the inflated view in onViewCreated.
 */
package com.dralatix.addonss.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.R;
import com.dralatix.addonss.ads.banner.BannerAdLogic;
import com.dralatix.addonss.databinding.FragmentSettingsBinding;

public class SettingsFragment extends Fragment {
    private FragmentSettingsBinding binding;

    private BannerAdLogic bannerAdLogic;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the context only; it receives the view later.
        bannerAdLogic = new BannerAdLogic(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialised with the root view once the layout exists.
        bannerAdLogic.initializeBanner(view);

        binding.rlHelp.setOnClickListener(v ->
                ((MainActivity) requireActivity()).navController
                        .navigate(R.id.action_settingsFragment_to_helpFragment));

        binding.rlPrivacyPolicy.setOnClickListener(v ->
                ((MainActivity) requireActivity()).navController
                        .navigate(R.id.action_settingsFragment_to_privacyPolicyFragment));

        binding.rlTermsOfUse.setOnClickListener(v ->
                ((MainActivity) requireActivity()).navController
                        .navigate(R.id.action_settingsFragment_to_termsOfUseFragment));

        binding.ivBack.setOnClickListener(v -> ((MainActivity) requireContext()).goBack());
    }
}
