/*
 * Shows one construction (fortification) in a card with two image slots, a title, an address, a
 * term and a detail button, filled from either a network `Fortification` or a stored
 * `FortificationData`. `setView` does nothing until `onCreateView` has inflated the layout, so it
 * has to be called once the view exists. When both arguments are given, `fortification` wins.
 * Remote images show a Glide progress GIF until a bitmap callback replaces it. Stored images are
 * read straight from internal storage. The button opens `ConstructionDetailActivity` for the shown
 * item.
 */
package com.valbelio.valbelio_android

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Util.Functions

class ConstructionImageFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToRoot` is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_construction_image, container, false)
    }

    /**
     * If both arguments are null, nothing is changed and the card keeps whatever an earlier call
     * put there.
     */
    public fun setView(fortification: Fortification? = null, fortificationData: FortificationData? = null) {
        // `view` is null before `onCreateView` and after the view is destroyed, so a call at those
        // times is silently dropped.
        if (view != null) {
            val image1: ImageView = requireView().findViewById(R.id.construction_image_image1)
            val image2: ImageView = requireView().findViewById(R.id.construction_image_image2)
            val title: TextView = requireView().findViewById(R.id.construction_image_name)
            val address: TextView = requireView().findViewById(R.id.construction_image_address)
            val term: TextView = requireView().findViewById(R.id.construction_image_term)
            val detailButton: Button = requireView().findViewById(R.id.construction_image_button)

            // Only the first two entries of `images` are used. For example, three images fill both
            // slots and the third is ignored, while one image fills slot 1 and blanks slot 2.
            if (fortification != null) {
                if (fortification.images.count() > 0) {
                    if (fortification.images.count() >= 2) {
                        image1.scaleType = ImageView.ScaleType.CENTER
                        image2.scaleType = ImageView.ScaleType.CENTER
                        // Both slots show the animated progress GIF at `CENTER` scale until their
                        // bitmaps arrive.
                        Glide.with(this).asGif().load(R.drawable.gif_progress_indicator).into(image1)
                        Glide.with(this).asGif().load(R.drawable.gif_progress_indicator).into(image2)

                        // The bitmap arrives in a callback after setView has returned, so the
                        // Glide request on this slot is cleared only while the fragment still has
                        // a live activity.
                        Functions().getImageBitmap(fortification.images[0]) { bitmap, _ ->
                            if (activity?.isDestroyed == false) {
                                Glide.with(this).clear(image1)
                            }
                            // The scale type switches from `CENTER`, used for the spinner, to
                            // `FIT_CENTER` so the downloaded picture fits the slot.
                            image1.scaleType = ImageView.ScaleType.FIT_CENTER
                            image1.setImageBitmap(bitmap)
                        }
                        // This request runs independently of the one for slot 1, so either slot
                        // may fill first.
                        Functions().getImageBitmap(fortification.images[1]) { bitmap, _ ->
                            if (activity?.isDestroyed == false) {
                                Glide.with(this).clear(image2)
                            }
                            image2.scaleType = ImageView.ScaleType.FIT_CENTER
                            image2.setImageBitmap(bitmap)
                        }
                    }
                    else {
                        image1.scaleType = ImageView.ScaleType.CENTER
                        Glide.with(this).asGif().load(R.drawable.gif_progress_indicator).into(image1)
                        image1.setImageResource(R.drawable.gif_progress_indicator)
                        // Only `images[0]` is fetched here, since this branch handles a list of
                        // exactly one image.
                        Functions().getImageBitmap(fortification.images[0]) { bitmap, _ ->
                            if (activity?.isDestroyed == false) {
                                Glide.with(this).clear(image1)
                            }
                            image1.scaleType = ImageView.ScaleType.FIT_CENTER
                            image1.setImageBitmap(bitmap)
                        }
                        // Slot 2 is cleared so an image left by an earlier call does not stay
                        // beside the new one.
                        image2.setImageBitmap(null)
                    }
                }
                else {
                    // With no images, both slots are blanked instead of keeping a previous item's
                    // pictures.
                    image1.setImageBitmap(null)
                    image2.setImageBitmap(null)
                }
                title.text = fortification.title
                address.text = fortification.address
                term.text = fortification.span
                detailButton.visibility = View.VISIBLE
                // Each call installs a new listener that captures this call's `fortification`, so
                // the button always opens the most recently shown item.
                detailButton.setOnClickListener {
                    val intent = Intent(context, ConstructionDetailActivity::class.java)
                    // The detail screen receives the item's id and title under the keys "id" and
                    // "name".
                    intent.putExtra("id", fortification.id)
                    intent.putExtra("name", fortification.title)
                    startActivity(intent)
                }
            }
            else if (fortificationData != null) {
                // Stored data is loaded synchronously on the calling thread, with no progress GIF
                // and no Glide request to clear.
                if (fortificationData.imagePaths.count() > 0) {
                    if (fortificationData.imagePaths.count() >= 2) {
                        var path = fortificationData.imagePaths[0]
                        // An empty path means there is no stored file for this slot, so no load is
                        // attempted and the slot is blanked.
                        if (path.count() > 0) {
                            val bitmap = Functions().loadImageFromInternalStorage(path)
                            image1.setImageBitmap(bitmap)
                        }
                        else {
                            image1.setImageBitmap(null)
                        }
                        // The same `path` variable is reused for slot 2, and the same empty-path
                        // rule applies.
                        path = fortificationData.imagePaths[1]
                        if (path.count() > 0) {
                            val bitmap = Functions().loadImageFromInternalStorage(path)
                            image2.setImageBitmap(bitmap)
                        }
                        else {
                            image2.setImageBitmap(null)
                        }
                    }
                    else {
                        // This branch handles exactly one stored path, so only slot 1 can show an
                        // image.
                        val path = fortificationData.imagePaths[0]
                        if (path.count() > 0) {
                            val bitmap = Functions().loadImageFromInternalStorage(path)
                            image1.setImageBitmap(bitmap)
                        }
                        else {
                            image1.setImageBitmap(null)
                        }
                        // Slot 2 is blanked here for the same reason as in the network branch:
                        // nothing from an earlier call should remain.
                        image2.setImageBitmap(null)
                    }
                }
                else {
                    image1.setImageBitmap(null)
                    image2.setImageBitmap(null)
                }
                title.text = fortificationData.title
                address.text = fortificationData.address
                term.text = fortificationData.span
                detailButton.visibility = View.VISIBLE
                // As in the network branch, the listener captures this call's `fortificationData`,
                // and the button passes its id and title under the same keys.
                detailButton.setOnClickListener {
                    val intent = Intent(context, ConstructionDetailActivity::class.java)
                    intent.putExtra("id", fortificationData.id)
                    intent.putExtra("name", fortificationData.title)
                    startActivity(intent)
                }
            }
        }
    }
}
