/*
 * Plays a saved video whose path arrives in the "video_url" extra, shows a native app-install ad
 * in a frame, and offers four share buttons. onCreate may first show the shared interstitial from
 * SplashScreen, gated by a static flag on PhotoEditing that it clears. It then starts the ad load,
 * sets up the player with the path and a Glide thumbnail, and wires the share handlers. Each
 * handler releases all players, turns the file into a FileProvider content URI and launches an
 * ACTION_SEND chooser. loadAd relies on inflater being assigned beforehand, because its load
 * callback dereferences it.
 */
package com.eltarex.effect.bit.videomaker.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.eltarex.effect.bit.videomaker.R

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

import java.io.File
import java.util.Locale

class Videoplayer_activity : AppCompatActivity() {
    /**
     * Assigned in onCreate before loadAd runs; the ad-loaded callback inflates the ad layout
     * through it.
     */
    var inflater: LayoutInflater? = null
    /**
     * Serves both as the player source and as a local file path for sharing, so the share handlers
     * need it to name a file.
     */
    var videoUrl: String? = null
    var jcVideoPlayerStandard: JCVideoPlayerStandard? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.videoplayer_activity)
        // The flag is consumed here, so the interstitial appears at most once per time another
        // screen sets it; if no ad is loaded yet, nothing is shown and the flag is still cleared.
        if (PhotoEditing.ads_check_video_activity) {
            PhotoEditing.ads_check_video_activity = false
            if (SplashScreen.interstitialAd != null && SplashScreen.interstitialAd!!.isLoaded) {
                SplashScreen.interstitialAd!!.show()
                Log.d("interst", "ad load")
            }
        }
        // Must come before loadAd, since the ad callback uses this inflater.
        inflater = LayoutInflater.from(this)
        val adFrame = findViewById<FrameLayout>(R.id.player_Ads_frame)
        loadAd(adFrame)
        videoUrl = intent.getStringExtra("video_url")
        jcVideoPlayerStandard = findViewById<View>(R.id.video_view) as JCVideoPlayerStandard
        if (null != jcVideoPlayerStandard) {
            jcVideoPlayerStandard!!.setUp(
                videoUrl,
                0, ""
            )
        }
        // Glide loads the video path into the player's thumbnail view, so a preview shows before
        // playback starts.
        Glide.with(this).load(videoUrl).into(jcVideoPlayerStandard!!.thumbImageView)
        // A tap on the player view starts playback through the player's own startVideo.
        jcVideoPlayerStandard!!.setOnClickListener { jcVideoPlayerStandard!!.startVideo() }
        findViewById<View>(R.id.iv_insta).setOnClickListener {
            // Players are released before the share target comes to the front, so playback stops
            // once the user leaves.
            JCVideoPlayer.releaseAllVideos()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            // FileProvider.getUriForFile throws if the file lies outside the paths configured for
            // this authority, which is packageName + ".provider".
            val imageAssetUri =
                FileProvider.getUriForFile(this@Videoplayer_activity, applicationContext.packageName + ".provider", File(videoUrl!!))
            // Lets the receiving app read the content URI without holding storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageAssetUri)
            // trimIndent drops the blank first line that the leading "\n" creates, so the shared
            // text starts with the sentence.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, ("\n" +
                        "I’ve use this Application. Download on Google Play..  https://play.google.com/store/apps/details?id=" + packageName).trimIndent()

            )
            // Restricts the intent to one fixed package; the catch below handles only
            // ActivityNotFoundException thrown by startActivity.
            shareIntent.setPackage("com.instagram.android")
            try {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share Video..."
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@Videoplayer_activity, "Please Install Instagram", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<View>(R.id.iv_whatsapp).setOnClickListener {
            JCVideoPlayer.releaseAllVideos()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            val imageAssetUri =
                FileProvider.getUriForFile(this@Videoplayer_activity, applicationContext.packageName + ".provider", File(videoUrl!!))
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageAssetUri)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, ("\n" +
                        "I’ve use this Application. Download on Google Play..  https://play.google.com/store/apps/details?id=" + packageName).trimIndent()

            )
            // Same flow as the previous handler, differing only in the target package and the
            // toast text.
            shareIntent.setPackage("com.whatsapp")
            try {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share Video..."
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@Videoplayer_activity, "Please Install Whatsapp", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<View>(R.id.iv_fb).setOnClickListener {
            JCVideoPlayer.releaseAllVideos()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            val imageAssetUri =
                FileProvider.getUriForFile(this@Videoplayer_activity, applicationContext.packageName + ".provider", File(videoUrl!!))
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageAssetUri)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, ("\n" +
                        "I’ve use this Application. Download on Google Play..  https://play.google.com/store/apps/details?id=" + packageName).trimIndent()

            )
            // Same flow again, with a third fixed target package.
            shareIntent.setPackage("com.facebook.katana")
            try {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share Video..."
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@Videoplayer_activity, "Please Install Facebook", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<View>(R.id.iv_more).setOnClickListener {
            JCVideoPlayer.releaseAllVideos()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            val imageAssetUri =
                FileProvider.getUriForFile(this@Videoplayer_activity, applicationContext.packageName + ".provider", File(videoUrl!!))
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageAssetUri)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, ("\n" +
                        "I’ve use this Application. Download on Google Play..  https://play.google.com/store/apps/details?id=" + packageName).trimIndent()
            )
            try {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share Video..."
                    )
                )
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Releases the player before the normal back handling finishes the activity.
     */
    override fun onBackPressed() {
        JCVideoPlayer.releaseAllVideos()
        super.onBackPressed()
    }

    /**
     * Builds an AdLoader from the ad unit id in R.string.native_ads. When an app-install ad
     * arrives, the callback inflates ad_app_install, fills it, and replaces whatever the frame
     * holds. An exception during filling is only logged, and the view is added to the frame
     * anyway.
     */
    fun loadAd(frameLayout: FrameLayout) {
        val builder = AdLoader.Builder(
            this,
            getString(R.string.native_ads)
        )
        builder.forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener { appInstallAd ->
            val adView =
                inflater!!.inflate(R.layout.ad_app_install, null) as NativeAppInstallAdView
            try {
                populateAppInstallAdView(appInstallAd, adView)
            } catch (e: Exception) {
                Log.e("populateAppInstall", "" + e)
            }
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        })
        // Video creatives start muted; these options are attached to the loader before build, so
        // they apply to this request.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Binds each ad asset to its view in the inflated layout, then hands the ad to the ad view.
     */
    private fun populateAppInstallAdView(
        nativeAppInstallAd: NativeAppInstallAd,
        adView: NativeAppInstallAdView
    ) {
        val videoController = nativeAppInstallAd.videoController
        // The registered callback only forwards onVideoEnd to its superclass.
        videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                super.onVideoEnd()
            }
        })
        // Assigning the asset views tells the SDK which view shows each asset; the casts below
        // assume the layout's view types.
        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
        adView.priceView = adView.findViewById(R.id.appinstall_price)
        adView.starRatingView = adView.findViewById(R.id.llRate)
        adView.storeView = adView.findViewById(R.id.appinstall_store)
        (adView.headlineView as TextView).text = nativeAppInstallAd.headline
        (adView.callToActionView as Button).text = nativeAppInstallAd.callToAction
        (adView.iconView as ImageView).setImageDrawable(nativeAppInstallAd.icon.drawable)
        val mediaView = adView.findViewById<MediaView>(R.id.appinstall_media)
        val headlineImageView = adView.findViewById<ImageView>(R.id.appinstall_image)
        // With video content the MediaView is registered and the image view is hidden. Otherwise
        // the first image asset fills the image view and the MediaView is hidden.
        if (videoController.hasVideoContent()) {
            adView.mediaView = mediaView
            headlineImageView.visibility = View.GONE
        } else {
            adView.imageView = headlineImageView
            mediaView.visibility = View.GONE
            headlineImageView.setImageDrawable(nativeAppInstallAd.images[0].drawable)
        }
        // INVISIBLE rather than GONE keeps the layout space reserved when an asset is missing; the
        // store and rating branches below follow the same rule.
        if (nativeAppInstallAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAppInstallAd.price
        }
        if (nativeAppInstallAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAppInstallAd.store
        }
        // The rating text goes into appinstall_rating inside the llRate container that is
        // registered as the star-rating view. With Locale.ENGLISH, a rating of 4.5 formats as
        // "4.50" with a dot on any device locale.
        if (nativeAppInstallAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.findViewById<View>(R.id.appinstall_rating) as TextView).text =
                String.format(Locale.ENGLISH, "%.2f", nativeAppInstallAd.starRating.toFloat())
            adView.starRatingView.visibility = View.VISIBLE
        }
        // Called after all asset views are assigned, so the SDK attaches the ad to a fully
        // populated view.
        adView.setNativeAd(nativeAppInstallAd)
    }
}
