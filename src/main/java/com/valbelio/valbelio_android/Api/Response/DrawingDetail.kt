/*
 * Bundles the work plans and plots of a drawing into one Parcel. Each list is written as its size,
 * followed by each element's own writeToParcel output. createFromParcel reads each count and then
 * calls the element type's createFromParcel that many times.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class DrawingDetail(val workPlans: List<WorkPlan>, val plots: List<Plot>): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(workPlans.size)
    workPlans.forEach {
      it.writeToParcel(parcel, flags)
    }
    parcel.writeInt(plots.size)
    plots.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DrawingDetail> {
    override fun createFromParcel(parcel: Parcel): DrawingDetail {
      val workPlansCount = parcel.readInt()
      val workPlans = mutableListOf<WorkPlan>()
      repeat(workPlansCount) {
        workPlans.add(WorkPlan.createFromParcel(parcel))
      }
      // The plot count starts right after the last work plan, so each WorkPlan must read back
      // exactly what it wrote, or this count is taken from the wrong position.
      val plotsCount = parcel.readInt()
      val plots = mutableListOf<Plot>()
      repeat(plotsCount) {
        plots.add(Plot.createFromParcel(parcel))
      }
      return DrawingDetail(workPlans, plots)
    }

    override fun newArray(size: Int): Array<DrawingDetail?> {
      return arrayOfNulls(size)
    }
  }
}
