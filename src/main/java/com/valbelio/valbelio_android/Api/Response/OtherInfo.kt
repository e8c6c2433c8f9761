package com.valbelio.valbelio_android.Api.Response

data class OtherInfo(
    val hasHistory: String?,
    val researchOrganization: String?,
    val surveyPeriod: String?,
    val analysisCompany: String?,
    val hasReport: String?,
    val information: String?,
    val completionDate: String?,
    val reconstructionHistoriesDate1: String?,
    val reconstructionHistoriesStatus1: String?,
    val reconstructionHistoriesRoom1: String?,
    val asbestosBookHistoriesDate1: String?,
    val asbestosBookHistoriesStatus1: String?,
    val asbestosBookHistoriesRoom1: String?,
    val asbestosBookHistoriesDisposalMethod1: String?,
    val reconstructionHistoriesDate2: String?,
    val reconstructionHistoriesStatus2: String?,
    val reconstructionHistoriesRoom2: String?,
    val asbestosBookHistoriesDate2: String?,
    val asbestosBookHistoriesStatus2: String?,
    val asbestosBookHistoriesRoom2: String?,
    val asbestosBookHistoriesDisposalMethod2: String?
)
