/*
 * Callbacks through which an application receives map server events. Each method's parameters
 * follow the order of its event's fields: the action event in the tests carries actionId, label,
 * object id list, reason, string parameters, map info and callback type in that sequence. The
 * tests implement it with a reflection proxy that records every call by name, so no class has to
 * write out all the methods.
 */
package hp.ov.libovw;

// The application's callbacks. EventDispatcher calls one for each event that
// its mask, action list or drop list lets through.

interface ICallback
{
 // Action and drop events
 void OVwAddActionCB (String actionId, String label, OVwObjectIdList list, int reason,
                      StringVectorParm parm, OVwMapInfo mapInfo, int callbackType);
 /**
  * Drop events are id 10004 in the tests, and one is passed on only when dropId is on the
  * dispatcher's drop list. The int fields x, y and reason come right after the symbol id list, in
  * that order.
  */
 void OVwDropCB (String dropId, OVwSymbolIdList list, int x, int y, int reason,
                 OVwMapInfo mapInfo, int callbackType);

 // Map events, with a trailing callback type
 void OVwEndSessionCB (boolean dying);
 /**
  * Map open is event id 3, so its mask bit is 1 << 3, which is 0x8.
  */
 void OVwMapOpenCB (OVwMapInfo map, OVwFieldBindList list, int callbackType);
 /**
  * Map close is event id 4, mask bit 0x10. Reason and callback type are its two int fields in that
  * order, so event(4, map, 7, 9) gives reason 7 and type 9.
  */
 void OVwMapCloseCB (OVwMapInfo map, int reason, int callbackType);
 void OVwConfirmDeleteSymbolsCB (OVwMapInfo map, OVwSymbolList list, int callbackType);
 void OVwConfirmCreateSymbolsCB (OVwMapInfo map, OVwSymbolList list, int callbackType);
 void OVwConfirmMoveSymbolCB (OVwMapInfo map, OVwSymbolInfo info, int callbackType);
 void OVwConfirmCreateSubmapsCB (OVwMapInfo map, OVwSubmapList list, int callbackType);
 void OVwConfirmDeleteSubmapsCB (OVwMapInfo map, OVwSubmapList list, int callbackType);
 void OVwSubmapChangeCB (OVwMapInfo map, OVwSubmapUpdateList list, int callbackType);
 void OVwSymbolChangeCB (OVwMapInfo map, OVwSymbolUpdateList list, int callbackType);

 // Map events without one
 void OVwSelectListChangeCB (OVwMapInfo map);
 void OVwQueryAppConfigCB (OVwMapInfo map, OVwFieldBindList list);
 void OVwConfirmAppConfigCB (OVwMapInfo map, OVwFieldBindList list);
 void OVwQueryDescribeCB (OVwMapInfo map, OVwObjectInfo info, OVwFieldBindList list);
 void OVwConfirmDescribeCB (OVwMapInfo map, OVwObjectInfo info, OVwFieldBindList list);
 void OVwQueryAddSymbolCB (OVwMapInfo map, OVwSubmapInfo info, OVwFieldBindList list1,
                           OVwFieldBindList list2);
 void OVwConfirmAddSymbolCB (OVwMapInfo map, OVwSymbolInfo info, OVwFieldBindList list1,
                             OVwFieldBindList list2);
 void OVwQueryConnectSymbolsCB (OVwMapInfo map, OVwSubmapInfo info, OVwObjectInfo info1,
                                OVwObjectInfo info2, OVwFieldBindList list1,
                                OVwFieldBindList list2);
 void OVwConfirmConnectSymbolsCB (OVwMapInfo map, OVwSymbolInfo info, OVwObjectInfo info1,
                                  OVwObjectInfo info2, OVwFieldBindList list1,
                                  OVwFieldBindList list2);
 void OVwConfirmDeleteSymbolAlertCB (OVwMapInfo map, OVwSymbolInfo info);
 void OVwQueryDeleteSymbolsCB (OVwMapInfo map, OVwSymbolVerifyList list);
 void OVwConfirmDeleteObjectsCB (OVwMapInfo map, OVwObjectList list);
 void OVwConfirmCreateObjectsCB (OVwMapInfo map, OVwObjectList list);
 void OVwConfirmManageObjectsCB (OVwMapInfo map, OVwObjectList list);
 void OVwConfirmUnmanageObjectsCB (OVwMapInfo map, OVwObjectList list);
 void OVwConfirmHideSymbolsCB (OVwMapInfo map, OVwSymbolList list);
 void OVwConfirmUnhideSymbolsCB (OVwMapInfo map, OVwSymbolList list);
 void OVwConfirmSymbolStatusChangeCB (OVwMapInfo map, OVwSymbolList list);
 void OVwConfirmObjectStatusChangeCB (OVwMapInfo map, OVwObjectList list);
 void OVwConfirmCompoundStatusChangeCB (OVwMapInfo map, OVwObjectList list);
 void OVwConfirmCapabilityChangeCB (OVwMapInfo map, OVwObjectList list);
 void OVwUserSubmapCreateCB (OVwMapInfo map, OVwSymbolInfo info1, OVwSubmapInfo info2);
 void OVwSubmapOpenCB (OVwMapInfo map, OVwSubmapInfo info);
 void OVwSubmapCloseCB (OVwMapInfo map, OVwSubmapInfo info);
 void OVwBusyCancelCB (OVwMapInfo map);

 // Locate events
 void OVwAttributeLocateCB (OVwMapInfo map, int reqId, OVwObjectIdList list);
 /**
  * With the attribute locate above, the four locate events are ids 34 to 37 in declaration order,
  * with mask bits 1 << 34 up to 1 << 37. In each, reqId is the int field that follows the map
  * info.
  */
 void OVwSymbolStatusLocateCB (OVwMapInfo map, int reqId, int status);
 void OVwSymbolTypeLocateCB (OVwMapInfo map, int reqId, String type);
 void OVwSymbolLabelLocateCB (OVwMapInfo map, int reqId, String label);
}
