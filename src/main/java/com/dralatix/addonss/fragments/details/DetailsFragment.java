/*
 * Shows one addon's details: an auto-cycling image slider, a scrollable description, a horizontal
 * row of random suggestions, a banner ad, and share, install and download buttons that hand their
 * work to DetailsFragmentController. The addon id arrives in the "id" argument; the controller
 * loads the addon, the view model holds it, and an observer on that value rebuilds the slider and
 * suggestions from the controller. Picking a suggestion goes back through addonSelected to the
 * controller and view model. For non-premium users, null placeholders are put into the suggestion
 * list and filled or removed as native ads report back through onNativeAdLoaded, while the
 * controller drives the loading animation through LoadingNeeded.
 */
package com.dralatix.addonss.fragments.details;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.ads.banner.BannerAdLogic;
import com.dralatix.addonss.ads.native_ad.NativeLogic;
import com.dralatix.addonss.ads.native_ad.callback.NativeAdLoaded;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.databinding.FragmentDetailsBinding;
import com.dralatix.addonss.downloader.callbacks.LoadingNeeded;
import com.dralatix.addonss.fragments.details.adapter.AdapterSuggestions;
import com.dralatix.addonss.fragments.details.adapter.SliderAdapter;
import com.dralatix.addonss.fragments.main.adapter.AddonSelected;
import com.dralatix.addonss.view_model.fragment.MainFrViewModel;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

public class DetailsFragment extends Fragment implements AddonSelected, LoadingNeeded, NativeAdLoaded {
    private DetailsFragmentController controller;

    private FragmentDetailsBinding binding;

    private SliderView sliderView;
    private RecyclerView recyclerView;

    private AdapterSuggestions adapterSuggestions;
    private SliderAdapter sliderAdapter;

    private MainFrViewModel viewModel;
    /**
     * Same LiveData as viewModel.currentAddonLiveData, kept only when an id argument was present;
     * it is typed Object, so readers cast its value to Addon.
     */
    private MutableLiveData<Object> currentAddonLiveData;

    private NativeLogic nativeLogic;
    private BannerAdLogic bannerAdLogic;

    /**
     * Items of the suggestion row: Addon objects, null placeholders for pending ads, and NativeAd
     * objects once an ad fills a placeholder.
     */
    private ArrayList<Object> suggestionsList;

    /**
     * Read once in onCreate from the host activity; every ad path below checks it.
     */
    private boolean isUserPremium = false;
    /**
     * Number of placeholders inserted in the latest rebuild, passed to NativeLogic as the number
     * of ads to load.
     */
    private int adsAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the selected addon survives a configuration change but is
        // not shared with other screens.
        viewModel = new ViewModelProvider(this).get(MainFrViewModel.class);

        // Without an id argument no controller is made, and the adapters and observers below are
        // skipped.
        if (getArguments() != null) {
            String id = getArguments().getString("id"); // get id from received pack
            controller = new DetailsFragmentController(id, getContext(), this); // init controller
            Addon addon = controller.getRealmObject(); // get corresponding object

            viewModel.onAddonSelected(addon);  // set the object to view model
            currentAddonLiveData = viewModel.currentAddonLiveData; // take view model for observer
        }

        // The cast requires the host activity to be MainActivity.
        isUserPremium = ((MainActivity) requireActivity()).isUserPremium();

        if (!isUserPremium) {
            // Only non-premium users get a NativeLogic; its later use in the observer and the ad
            // callback sit behind the same premium check.
            nativeLogic = new NativeLogic(requireContext(), this);
            nativeLogic.initNativeAd(); // Init native ad here
        }

        // Banner ad init LIVES AT ALL TIME
        bannerAdLogic = new BannerAdLogic(getContext());

        if (controller != null) { // if controller successfully received
            // These first adapters are attached in onViewCreated; the observer below later
            // replaces the slider adapter and the suggestion list.
            sliderAdapter = new SliderAdapter(getContext(), controller.getPreviewListString()); // init adapter for slider
            adapterSuggestions = new AdapterSuggestions(getContext(), controller.getRandomItemsForSuggestions(), this); // init adapter for suggestions

            // title observer for view model
            viewModel.titleEvent.observe(this, title -> binding.tvTitle.setText(title));

            // observer for current object in view model
            currentAddonLiveData.observe(this, addon -> {
                // LiveData delivers only once the fragment is started, which comes after
                // onViewCreated, so binding and sliderView are set here; the count restarts
                // because placeholders are rebuilt from scratch.
                adsAmount = 0;

                // renew slider adapter with new path list
                sliderAdapter = new SliderAdapter(getContext(), controller.getPreviewListString());
                sliderView.setSliderAdapter(sliderAdapter);
                // renew suggestion adapter with new suggestions list
                suggestionsList = new ArrayList<>(controller.getRandomItemsForSuggestions());

                // Placeholders and the ad request are made only for non-premium users, who then
                // get one ad per placeholder.
                if (!isUserPremium) {
                    // add ads for not premium user
                    for (int i = 0; i < suggestionsList.size(); i++) {
                        // Inserting shifts later items right while the loop goes on: with five
                        // suggestions a null goes in at index 2 (size 6), then at index 5 (size
                        // 7), so adsAmount becomes 2 and every third slot holds an ad.
                        if ((i + 1) % 3 == 0) {
                            suggestionsList.add(i, null);
                            ++adsAmount;
                        }
                    }

                    // get ads
                    nativeLogic.loadAds(adsAmount);
                }

                // Later ad callbacks edit suggestionsList in place and notify this adapter by
                // position.
                adapterSuggestions.setListAddons(suggestionsList);
                // A new set of suggestions starts from its first item.
                binding.rvSuggestions.scrollToPosition(0);

                // Cast is needed because the LiveData is typed Object.
                binding.tvInfo.setText(((Addon) addon).getDescription());
            });
        }
    }


    /**
     * The binding is kept in a field because observers, loading callbacks and click listeners read
     * it after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentDetailsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sliderView = binding.slider;
        recyclerView = binding.rvSuggestions;

        // The banner object is made in onCreate for every user and attached to the inflated view
        // here.
        bannerAdLogic.initializeBanner(view);

        // Horizontal, not reversed, for the suggestion row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        sliderView.setSliderAdapter(sliderAdapter);
        sliderView.startAutoCycle();

        recyclerView.setAdapter(adapterSuggestions);
        recyclerView.setLayoutManager(layoutManager);

        // Lets a long description scroll inside its own text view.
        binding.tvInfo.setMovementMethod(new ScrollingMovementMethod());

        // description
        if (viewModel.currentAddonLiveData.getValue() != null) {
            // An observer owned by the fragment does not redeliver an unchanged value when only
            // the view is recreated, so this fills the new text view directly.
            binding.tvInfo.setText(((Addon) viewModel.currentAddonLiveData.getValue()).getDescription());
        }

        // back button
        binding.ivBack.setOnClickListener(v -> {
            ((MainActivity) requireContext()).goBack();
        });
        // share button
        binding.btnShare.setOnClickListener(v -> controller.shareButton());
        // install button
        binding.btnInstall.setOnClickListener(v -> controller.installButton());
        // download button
        binding.btnDownload.setOnClickListener(v -> controller.downloadButton());
    }

    @Override
    public void addonSelected(Addon addon, int position) {
        // The key changes before the view model so any later controller lookup, such as
        // getPreviewListString in the observer, loads the picked addon.
        controller.setPrimaryKey(addon.getIdUnique()); // change current key in controller
        viewModel.onAddonSelected(addon); // renew the object in view model
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the controller start a share that two rewarded ads unlocked, once the user is back
        // on this screen.
        controller.shareOnResume();
    }

    @Override
    public void onStartLoading() {
        // Called by the controller when a batch of downloads starts; the binding must already
        // exist.
        binding.lottieLoading.setVisibility(View.VISIBLE);
        binding.lottieLoading.playAnimation();
    }

    @Override
    public void onStopLoading() {
        binding.lottieLoading.pauseAnimation();
        binding.lottieLoading.setVisibility(View.GONE);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd, int position, boolean isLoadingFinished) {
        // A null ad means loading failed, so placeholders are removed; with nulls at 2 and 5,
        // removing index 2 shifts the second to 4, where the next step of the loop still finds it.
        if (!isUserPremium) {// if user is not premium
            if (nativeAd == null) { // if failed to load ad
                for (int i = 0; i < suggestionsList.size(); i++) {
                    // remove all null objects (corresponding ads)
                    if (suggestionsList.get(i) == null) {
                        suggestionsList.remove(i);
                        adapterSuggestions.notifyItemRemoved(i);
                    }
                }
            } else {
                // if successfully loaded
                addAds(nativeAd);
            }
        }
    }

    // implement ads from the list
    private void addAds(NativeAd nativeAd) {
        // Only the first null slot is filled before the loop stops, so successive ads take
        // placeholders in order: the first goes to index 2, the second to index 5.
        for (int i = 0; i < suggestionsList.size(); i++) {
            if (suggestionsList.get(i) == null) { // if empty spot found
                if (nativeAd != null) {// if native ad has been successfully loaded
                    suggestionsList.set(i, nativeAd); // add it
                } else {
                    suggestionsList.remove(i); // else remove null
                }
                // The list size is unchanged when a slot is filled, so a change notice at that
                // position is enough.
                adapterSuggestions.notifyItemChanged(i);
                break;
            }
        }
    }
}
