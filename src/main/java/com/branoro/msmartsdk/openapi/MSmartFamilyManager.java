/*
 * Declares family operations: creating a family, changing its details and deleting it, member
 * invitations and join requests with their responses, leaving a family, search, and setting the
 * default family. Calls that return family data deliver a Bundle or a list of Bundles through
 * MSmartDataCallback; the rest only report completion or an MSmartErrorMessage.
 * getFamilyListFromLocal is the only synchronous call.
 */
package com.branoro.msmartsdk.openapi;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 家庭管理：创建、成员、加入和退出家庭
 */
public interface MSmartFamilyManager {

    void createFamily(String homegroupName, String homegroupDescription, String homegroupAddress, String homegroupCoordinate, MSmartDataCallback<Bundle> callback);
    void deleteFamily(String familyId, MSmartCallback callback);
    void deleteFamilyMember(String targetUserId, String familyId, MSmartCallback callback);
    void getFamilyByID(String familyId, MSmartDataCallback<Bundle> callback);
    void getFamilyList(MSmartDataCallback<List<Bundle>> callback);
    List<Bundle> getFamilyListFromLocal();
    void getFamilyMemberList(String familyId, MSmartDataCallback<List<Bundle>> callback);
    void inviteFamilyMember(String familyId, String memberAccount, MSmartCallback callback);
    void inviteFamilyMemberResponse(String familyId, boolean agree, MSmartCallback callback);
    void joinFamily(String familyId, MSmartCallback callback);
    /**
     * joinFamilyResponse identifies the request by familyId and targetAccount, while
     * inviteFamilyMemberResponse identifies it by familyId alone.
     */
    void joinFamilyResponse(boolean agree, String familyId, String targetAccount, MSmartCallback callback);
    void modifyFamilyInfo(String familyId, String familyName, String familyDescription, MSmartDataCallback<Bundle> callback);
    void quitFamily(String familyId, MSmartCallback callback);
    void searchFamilyByFamilyId(String familyId, MSmartDataCallback<Bundle> callback);
    void setDefaultFamily(String familyId, MSmartDataCallback<Bundle> callback);
}
