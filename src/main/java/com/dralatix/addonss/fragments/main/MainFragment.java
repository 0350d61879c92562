/*
 * Shows a horizontal, snapping carousel of addons mixed with native ads, and drives installing the
 * centred addon. The list comes from MainFrViewModel's LiveData and is pushed to AdapterAddons on
 * each change; scroll callbacks enable or disable the install button and, for non-premium users,
 * request more ads until adAmount is reached. Pressing install on an addon either downloads
 * straight away for premium users or opens InstallDialog, where two earned rewards start the
 * download. Downloads run one path at a time, chained through fileWasDownloadedForInstalling, and
 * end by passing one file to AnotherAppSendingUtils or offering a choice among several.
 */
package com.dralatix.addonss.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.R;
import com.dralatix.addonss.ads.banner.BannerAdLogic;
import com.dralatix.addonss.ads.native_ad.NativeLogic;
import com.dralatix.addonss.ads.native_ad.callback.NativeAdLoaded;
import com.dralatix.addonss.ads.reward.RewardedLogic;
import com.dralatix.addonss.ads.reward.callbacks.RewardInterface;
import com.dralatix.addonss.alerts.DialogWhatToInstall;
import com.dralatix.addonss.alerts.callbacks.DialogWhatToInstallInterface;
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogInstallInterface;
import com.dralatix.addonss.alerts.not_premium.InstallDialog;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.databinding.FragmentMainBinding;
import com.dralatix.addonss.downloader.DownloaderManager;
import com.dralatix.addonss.downloader.callbacks.DownloadedNewIntf;
import com.dralatix.addonss.fragments.main.adapter.AdapterAddons;
import com.dralatix.addonss.fragments.main.adapter.AddonSelected;
import com.dralatix.addonss.utils.AnotherAppSendingUtils;
import com.dralatix.addonss.utils.CustomHorizontalScrollListener;
import com.dralatix.addonss.utils.DisplaySizeUtils;
import com.dralatix.addonss.utils.callbacks.RecyclerViewScrollingListener;
import com.dralatix.addonss.view_model.fragment.MainFrViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements AddonSelected,
        NativeAdLoaded, RecyclerViewScrollingListener, DialogInstallInterface,
        RewardInterface, DialogWhatToInstallInterface, DownloadedNewIntf {

    /**
     * Index into listPathsForDownloading of the path being downloaded; it is reset to 0 when the
     * chain ends or fails.
     */
    private int positionDownloaded = 0;

    private boolean isUserPremium = false;
    private LinearLayoutManager layoutManager;
    private FragmentMainBinding binding;
    private MainFrViewModel viewModel;
    private BannerAdLogic bannerAdLogic;
    private AdapterAddons adapterAddons;
    private NativeLogic nativeLogic;
    private InstallDialog dialogInstall;
    private RewardedLogic rewardedLogic;
    private Addon addonSelected;
    private MutableLiveData<List<Object>> listAddonsLiveData;
    /**
     * Files gathered during one install chain; a fresh list is made when the chain ends.
     */
    private ArrayList<File> listDownloadedFiles;
    /**
     * Null means the paths for the current addon have not been built yet; createPaths fills it
     * only in that state.
     */
    private ArrayList<String> listPathsForDownloading;

    /**
     * adAmount allows one ad per five items plus one, e.g. 23 items give 23 / 5 + 1 = 5;
     * rewardWatchedCounter counts earned rewards from 0 up to 2.
     */
    private int adAmount = 0, rewardWatchedCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MainFrViewModel.class);
        listAddonsLiveData = viewModel.getListAddonsObjectLiveData();
        // The adapter starts from the current LiveData value, before any view exists.
        adapterAddons = new AdapterAddons(getContext(), listAddonsLiveData.getValue(), this);
        bannerAdLogic = new BannerAdLogic(getContext());

        MainActivity mainActivity = (MainActivity) requireActivity();
        isUserPremium = mainActivity.isUserPremium();

        // nativeLogic exists only for non-premium users; other uses are behind isUserPremium
        // checks or come from its own ad callbacks.
        if (!isUserPremium) {
            nativeLogic = new NativeLogic(getContext(), this);
        }
        // The ViewModel's list must already hold a value here, since its size is read without a
        // null check.
        adAmount = listAddonsLiveData.getValue().size() / 5 + 1;
        listDownloadedFiles = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!isUserPremium) {
            //Adding a native ad into recyclerview
            nativeLogic.initNativeAd();
            nativeLogic.loadFiveAds();
        }

        // Kept as a field because getSelectedPositionRecyclerView reads visible positions from it.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        RecyclerView recyclerView = binding.recyclerView;
        DisplaySizeUtils displaySize = new DisplaySizeUtils(getContext());
        // E.g. a display 700 pixels high gives a height of 200.
        recyclerView.getLayoutParams().height = (int) (displaySize.getHeightPixels() / 3.5);
        recyclerView.getLayoutParams().width = (int) displaySize.getWidthPixels();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterAddons);
        // Snapping settles one item in the middle, which is what makes the midpoint of visible
        // positions the selected item.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Passes this fragment as the listener that receives the scroll callbacks handled below.
        recyclerView.addOnScrollListener(new CustomHorizontalScrollListener(this));

        bannerAdLogic.initializeBanner(view);

        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        listAddonsLiveData.observe(getViewLifecycleOwner(), listAddons -> {
            adapterAddons.setListAddons(listAddons);
        });

        binding.btnInstall.setOnClickListener(v -> {
            Object obj = getSelectedAddon();
            if (obj instanceof Addon) {
                // Stored so createPaths and a later reward callback download this addon.
                addonSelected = (Addon) obj;
                if (((MainActivity) requireContext()).isUserPremium()) {
                    createDownloadManager();
                } else {
                    // The dialog is made once and reused; the reward counter is pushed to it each
                    // time it is shown.
                    if (dialogInstall == null) {
                        dialogInstall = new InstallDialog(this, getContext(), true);
                    }
                    dialogInstall.showDialog();
                    dialogInstall.setCounterReward(rewardWatchedCounter);
                }
            } else if (obj instanceof NativeAd) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getSelectedPositionRecyclerView());
                if (holder != null) {
                    holder.itemView.performClick();
                }
            }
        });

        binding.ivSetting.setOnClickListener(v -> {
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.navController.navigate(R.id.action_mainFragment_to_settingsFragment);
        });
    }

    /**
     * Builds the path list once per install, skipping empty resource or behavior strings, so it
     * holds zero to two paths.
     */
    private void createPaths() {
        if (listPathsForDownloading == null) {
            listPathsForDownloading = new ArrayList<>();
            if (!addonSelected.getResource().isEmpty()) {
                listPathsForDownloading.add(addonSelected.getResource());
            }
            if (!addonSelected.getBehavior().isEmpty()) {
                listPathsForDownloading.add(addonSelected.getBehavior());
            }
        }
    }

    /**
     * Downloads only the path at positionDownloaded; the next one is started from
     * fileWasDownloadedForInstalling.
     */
    private void createDownloadManager() {
        createPaths();
        DownloaderManager downloader = new DownloaderManager(getContext(), MainFragment.this, listPathsForDownloading.get(positionDownloaded));
        downloader.startDownload(false, true);
    }

    /**
     * Returns a plain Object when the list is null or the position is out of range, so callers'
     * instanceof checks match neither branch.
     */
    private Object getSelectedAddon() {
        int position = getSelectedPositionRecyclerView();
        List<Object> listAddons = listAddonsLiveData.getValue();
        if (listAddons != null) {
            if (position < adapterAddons.getItemCount() &&
                    position < listAddons.size()) {
                return listAddons.get(position);
            }
        }
        return new Object();
    }

    /**
     * Midpoint of the first and last visible positions, e.g. 3 and 5 give 4, while 3 and 4 give 3
     * through integer division.
     */
    private int getSelectedPositionRecyclerView() {
        return (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view so the fragment keeps no reference to destroyed
        // views.
        binding = null;
    }

    @Override
    public void addonSelected(Addon addon, int position) {
        Bundle bundle = new Bundle();
        // The details screen receives only the addon's unique id, under the key "id".
        bundle.putString("id", addon.getIdUnique());
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.navController.navigate(R.id.action_mainFragment_to_detailsFragment, bundle);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad, int position, boolean isLoadingFinished) {
        // Ads reported with position 555555555 are dropped; every other ad is appended, and when a
        // batch finishes past position 25 another five are requested.
        if (position != 555555555) {
            if (isLoadingFinished) {
                int positionRecyclerView = getSelectedPositionRecyclerView();
                if (positionRecyclerView > 25) {
                    nativeLogic.loadFiveAds();
                }
            }
            adapterAddons.addNativeAdToListAddons(ad);
        }
    }

    @Override
    public void onScrollFinished() {
        binding.btnInstall.setEnabled(true);
        binding.btnInstall.setAlpha(1f);
        if (!isUserPremium) {

            Object object = getSelectedAddon();
            if (object instanceof NativeAd) {
                binding.btnInstall.setText(R.string.btn_open);
            } else {
                binding.btnInstall.setText(R.string.btn_install);
            }

            // A new batch is requested only after the previous one finished and while fewer than
            // adAmount ads exist; clearing the flag stops the next scroll end from requesting
            // again before this batch completes.
            if (nativeLogic.isLoadingFinished() && nativeLogic.getCounterAds() < adAmount) {
                nativeLogic.loadFiveAds();
                nativeLogic.setLoadingIsFinished(false);
            }
        }
    }

    @Override
    public void onLastItemScrolled() {
        // The button stays disabled at the end of the list until a later scroll finishes.
        binding.btnInstall.setEnabled(false);
        binding.btnInstall.setAlpha(0.5f);
    }

    @Override
    public void onScrollStarted() {
        // Only non-premium users lose the button during scrolling, while onScrollFinished
        // re-enables it for everyone.
        if (!isUserPremium) {
            binding.btnInstall.setEnabled(false);
            binding.btnInstall.setAlpha(0.5f);
        }
    }

    private void rewardInit() {
        // Created once and reused; each request loads a new rewarded object.
        if (rewardedLogic == null) {
            rewardedLogic = new RewardedLogic(requireContext(), this);
        }
        rewardedLogic.loadRewardedObject(true);
    }

    @Override
    public void onWatchVideoSelectedInstall() {
        rewardInit();
    }

    @Override
    public void rewardEarned() {
        // Two rewards are needed: the first sets the counter to 1, the second to 2, which closes
        // the dialog, starts the download and resets the counter to 0.
        if (rewardWatchedCounter < 2) {
            rewardWatchedCounter++;
            dialogInstall.setCounterReward(rewardWatchedCounter);
        }
        if (rewardWatchedCounter == 2) {
            if (dialogInstall.isDialogOpened()) {
                dialogInstall.closeDialog();
            }
            createDownloadManager();
            rewardWatchedCounter = 0;
        }
    }

    @Override
    public void onResourceInstallationSelected(String path) {
        // Both install choices hand the chosen path to the same sender.
        AnotherAppSendingUtils.sendToMinecraft(requireContext(), path);
    }

    @Override
    public void onBehaviourInstallationSelected(String path) {
        AnotherAppSendingUtils.sendToMinecraft(requireContext(), path);
    }

    @Override
    public void fileWasDownloaded(boolean isDownloaded, File file) {

    }

    @Override
    public void fileWasDownloadedForSharing(boolean isDownloaded, File file) {

    }

    @Override
    public void fileWasDownloadedForInstalling(boolean isDownloaded, File file) {
        // A failed download stops the chain, and the next install starts over from its own addon.
        if (isDownloaded) {
            // Each finished file is kept and the index advanced; while paths remain, the next
            // download starts.
            listDownloadedFiles.add(file);
            positionDownloaded++;
            if (positionDownloaded < listPathsForDownloading.size()) {
                createDownloadManager();
            } else {
                positionDownloaded = 0;
                // One path sends its file directly; two paths open a dialog listing the collected
                // files.
                if (listPathsForDownloading.size() == 1) {
                    AnotherAppSendingUtils.sendToMinecraft(requireContext(), file.getAbsolutePath());
                } else {
                    DialogWhatToInstall dialog = new DialogWhatToInstall(requireContext(), this, listDownloadedFiles);
                    dialog.showDialog();
                }
                // Clearing the paths makes the next install rebuild them for whatever addon is
                // then selected.
                listPathsForDownloading = null;
                listDownloadedFiles = new ArrayList<>();
            }
        } else {
            positionDownloaded = 0;
            listPathsForDownloading = null;
            listDownloadedFiles = new ArrayList<>();
        }
    }
}
