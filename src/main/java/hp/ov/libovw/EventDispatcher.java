package hp.ov.libovw;

import java.util.Vector;

// Event Dispatcher Class. When an event is received from the source it is
// dispatched to the callback class.

class EventDispatcher extends Thread
{
// Private Data

 private long eventMask;
 /**
  * Action ids registered through addToActionList. Add-action messages whose id is not here are
  * dropped.
  */
 private Vector actionList;
 /**
  * Drop ids, used the same way for drop messages.
  */
 private Vector dropList;
 private ICallback callback;
 private MsgSource source;
 /**
  * Checked only between events, so a stop takes effect after the current getEvent and dispatch
  * return.
  */
 private volatile boolean stopRequested;
 /**
  * True while a message is being decoded and handed to the callback.
  */
 private boolean dispatching;

 // Used for naming the threads.
 private static int threadInitNumber = 0;	
 private static String threadPrefix = "ovDispatcher-";  
 
 

// Constructor

 EventDispatcher (MsgSource src)
 {
  // Threads are named ovDispatcher-0, ovDispatcher-1 and so on, in construction order.
  super(threadPrefix + threadInitNumber++);
  source = src;
  // Daemon, so this thread alone does not keep the JVM running.
  setDaemon(true);

  stopRequested = false;
  actionList = new Vector();
  dropList = new Vector();
 }

 //------------------------------------------------------------------
 // method to process events from the source. Received msg information
 // is passed off to the callback after decoding.
 //------------------------------------------------------------------

 public void run()
 {
  OVwMsg msg;

  for (;;)
  {
   if (stopRequested)
    break;

   msg = source.getEvent();
   // A null event is skipped, and the loop checks the stop flag again.
   if (msg != null)
   {
    dispatching = true;	
    // Nothing here catches exceptions. A failed cast while decoding, or an exception from a
    // callback, ends this thread, with dispatching cleared.
    try
    {
     dispatchMessage(msg);
    }
    finally {dispatching = false;}
   }
  }
 }
 
 //------------------------------------------------------------------
 //  method to determine if we are still processing events for the
 //  callback
 //------------------------------------------------------------------
 
 public boolean isDispatching ()
 {
 	return dispatching;
 }

 //------------------------------------------------------------------
 // method to safely signal the thread to stop
 //------------------------------------------------------------------

 public void setStopFlag()
 {
  // The thread finishes its current event before stopping; see run.
  stopRequested = true;	
 }


//-------------------- Code to dispatch various callbacks -------------------

 private int dispatchAddAction (OVwMsg msg)
 {
  // Fields must be read in the order the sender wrote them. firstObject starts at the beginning
  // and each next call advances, so one read out of order shifts every later field.
  String actionId = (String)msg.firstObject();
  String label = (String)msg.nextObject();
  OVwObjectIdList list = (OVwObjectIdList)msg.nextObject();
  int reason = msg.nextInt();
  StringVectorParm parm = (StringVectorParm)msg.nextObject();
  OVwMapInfo mapInfo = (OVwMapInfo)msg.nextObject();
  // Add-action events are filtered by actionList only; the event mask is not consulted.
  int callbackType = msg.nextInt();

  // Check to see if this action id is in the actionId list
  if (actionList.contains(actionId))
   callback.OVwAddActionCB(actionId, label, list, reason, parm, mapInfo, callbackType);

  // Every dispatch method returns 0, and run ignores the result.
  return 0;
 }



 private int dispatchDrop (OVwMsg msg)
 {
  // Layout: drop id, symbol id list, x, y, reason, map info, callback type. Filtered by dropList,
  // not by the mask.
  String dropId = (String)msg.firstObject();
  OVwSymbolIdList list = (OVwSymbolIdList)msg.nextObject();
  int x = msg.nextInt();
  int y = msg.nextInt();
  int reason = msg.nextInt();
  OVwMapInfo mapInfo = (OVwMapInfo)msg.nextObject();
  int callbackType = msg.nextInt();

  // Check to see if this drop id is in the dropId list
  if (dropList.contains(dropId))
   callback.OVwDropCB(dropId, list, x, y, reason, mapInfo, callbackType);

  return 0;
 }


 private int dispatchEndSession (OVwMsg msg)
 {
  // Dispatch end session callback to the callback only if end session events
  // are enabled.

  boolean dying = msg.firstInt() != 0;
  // Bit 0x2 enables end-session events. Any non-zero first int means dying.
  if ((eventMask & 2L) != 0)
   callback.OVwEndSessionCB(dying);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchMapOpen (OVwMsg msg)
 {
  // Every handler below reads all its fields first. It then calls the callback only when its own
  // bit is set in eventMask.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwFieldBindList list = (OVwFieldBindList)msg.nextObject();
  int callbackType = msg.nextInt();

  // Dispatch map open callback to the callback.
  if ((eventMask & 8L) != 0)
   callback.OVwMapOpenCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchMapClose (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  int reason = msg.nextInt();
  int callbackType = msg.nextInt();

  // Dispatch map close callback to the callback.
  if ((eventMask & 0x10L) != 0)
   callback.OVwMapCloseCB(map, reason, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmDeleteSymbols (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolList list = (OVwSymbolList)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x4000L) != 0)
   callback.OVwConfirmDeleteSymbolsCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmCreateSymbols (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolList list = (OVwSymbolList)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x20000L) != 0)
   callback.OVwConfirmCreateSymbolsCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmMoveSymbol (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolInfo info = (OVwSymbolInfo)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x100000L) != 0)
   callback.OVwConfirmMoveSymbolCB(map, info, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmCreateSubmaps (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapList list = (OVwSubmapList)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x80000L) != 0)
   callback.OVwConfirmCreateSubmapsCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmDeleteSubmaps (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapList list = (OVwSubmapList)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x10000L) != 0)
   callback.OVwConfirmDeleteSubmapsCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchSubmapChange (OVwMsg msg)
 {
  // Bit 0x100000000 lies above bit 31, so the L suffix is required; as an int literal it would not
  // compile. The same holds for the higher bits used below.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapUpdateList list = (OVwSubmapUpdateList)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch submap change callback to the callback.
  if ((eventMask & 0x100000000L) != 0)
   callback.OVwSubmapChangeCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchSymbolChange (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolUpdateList list = (OVwSymbolUpdateList)msg.nextObject();
  int callbackType =  msg.nextInt();

  // Dispatch symbol change callback to the callback.
  if ((eventMask & 0x200000000L) != 0)
   callback.OVwSymbolChangeCB(map, list, callbackType);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchSelectListChange (OVwMsg msg)
 {
  // From here on, messages carry no trailing callback type. Each one ends with its last list or
  // info.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();

  // Dispatch select list change callback to the callback.
  if ((eventMask & 4L) != 0)
   callback.OVwSelectListChangeCB(map);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchQueryAppConfig (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwFieldBindList list = (OVwFieldBindList)msg.nextObject();

  // Dispatch query callback to the callback.
  if ((eventMask & 0x20L) != 0)
   callback.OVwQueryAppConfigCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmAppConfig (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwFieldBindList list = (OVwFieldBindList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x40L) != 0)
   callback.OVwConfirmAppConfigCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchQueryDescribe (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectInfo info = (OVwObjectInfo)msg.nextObject();
  OVwFieldBindList list = (OVwFieldBindList)msg.nextObject();

  // Dispatch query callback to the callback.
  if ((eventMask & 0x80L) != 0)
   callback.OVwQueryDescribeCB(map, info, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmDescribe (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectInfo info = (OVwObjectInfo)msg.nextObject();
  OVwFieldBindList list = (OVwFieldBindList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x100L) != 0)
   callback.OVwConfirmDescribeCB(map, info, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchQueryAddSymbol (OVwMsg msg)
 {
  // Two field bind lists follow the submap info, and the callback receives them in the order read.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapInfo info = (OVwSubmapInfo)msg.nextObject();
  OVwFieldBindList list1 = (OVwFieldBindList)msg.nextObject();
  OVwFieldBindList list2 = (OVwFieldBindList)msg.nextObject();

  // Dispatch query callback to the callback.
  if ((eventMask & 0x200L) != 0)
   callback.OVwQueryAddSymbolCB(map, info, list1, list2);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmAddSymbol (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolInfo info = (OVwSymbolInfo)msg.nextObject();
  OVwFieldBindList list1 = (OVwFieldBindList)msg.nextObject();
  OVwFieldBindList list2 = (OVwFieldBindList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x400L) != 0)
   callback.OVwConfirmAddSymbolCB(map, info, list1, list2);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchQueryConnectSymbols (OVwMsg msg)
 {
  // Six fields in order: map, submap info, two object infos, two field bind lists.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapInfo info = (OVwSubmapInfo)msg.nextObject();
  OVwObjectInfo info1 = (OVwObjectInfo)msg.nextObject();
  OVwObjectInfo info2 = (OVwObjectInfo)msg.nextObject();
  OVwFieldBindList list1 = (OVwFieldBindList)msg.nextObject();
  OVwFieldBindList list2 = (OVwFieldBindList)msg.nextObject();

  // Dispatch query callback to the callback.
  if ((eventMask & 0x800L) != 0)
   callback.OVwQueryConnectSymbolsCB(map, info, info1, info2, list1, list2);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmConnectSymbols (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolInfo info = (OVwSymbolInfo)msg.nextObject();
  OVwObjectInfo info1 = (OVwObjectInfo)msg.nextObject();
  OVwObjectInfo info2 = (OVwObjectInfo)msg.nextObject();
  OVwFieldBindList list1 = (OVwFieldBindList)msg.nextObject();
  OVwFieldBindList list2 = (OVwFieldBindList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x1000L) != 0)
   callback.OVwConfirmConnectSymbolsCB(map, info, info1, info2, list1, list2);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmDeleteSymbolAlert (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolInfo info = (OVwSymbolInfo)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x4000000000L) != 0)
   callback.OVwConfirmDeleteSymbolAlertCB(map, info);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchQueryDeleteSymbols (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolVerifyList list = (OVwSymbolVerifyList)msg.nextObject();

  // Dispatch query callback to the callback.
  if ((eventMask & 0x2000L) != 0)
   callback.OVwQueryDeleteSymbolsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmDeleteObjects (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x8000L) != 0)
   callback.OVwConfirmDeleteObjectsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmCreateObjects (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x40000L) != 0)
   callback.OVwConfirmCreateObjectsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmManageObjects (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x200000L) != 0)
   callback.OVwConfirmManageObjectsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmUnmanageObjects (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x400000L) != 0)
   callback.OVwConfirmUnmanageObjectsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmHideSymbols (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolList list = (OVwSymbolList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x800000L) != 0)
   callback.OVwConfirmHideSymbolsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchConfirmUnhideSymbols (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolList list = (OVwSymbolList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x1000000L) != 0)
   callback.OVwConfirmUnhideSymbolsCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchSymbolStatusChange (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolList list = (OVwSymbolList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x2000000L) != 0)
   callback.OVwConfirmSymbolStatusChangeCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchObjectStatusChange (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x4000000L) != 0)
   callback.OVwConfirmObjectStatusChangeCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchCompoundStatusChange (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x8000000L) != 0)
   callback.OVwConfirmCompoundStatusChangeCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchCapabilityChange (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwObjectList list = (OVwObjectList)msg.nextObject();

  // Dispatch confirm callback to the callback.
  if ((eventMask & 0x10000000L) != 0)
   callback.OVwConfirmCapabilityChangeCB(map, list);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchUserSubmapCreate (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSymbolInfo info1 = (OVwSymbolInfo)msg.nextObject();
  OVwSubmapInfo info2 = (OVwSubmapInfo)msg.nextObject();

  // Dispatch user submap create callback to the callback.
  if ((eventMask & 0x20000000L) != 0)
   callback.OVwUserSubmapCreateCB(map, info1, info2);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchSubmapOpen (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapInfo info = (OVwSubmapInfo)msg.nextObject();

  // Dispatch submap open callback to the callback.
  if ((eventMask & 0x40000000L) != 0)
   callback.OVwSubmapOpenCB(map, info);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchSubmapClose (OVwMsg msg)
 {
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  OVwSubmapInfo info = (OVwSubmapInfo)msg.nextObject();

  // Dispatch submap close callback to the callback.
  if ((eventMask & 0x80000000L) != 0)
   callback.OVwSubmapCloseCB(map, info);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchLocate (OVwMsg msg)
 {
  // Shared by ids 34 to 37: map and request id, then a field whose type depends on the id.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();
  int reqId = msg.nextInt();
  // Fields not carried by this id keep these defaults: null list, status 0, null type.
  OVwObjectIdList list = null;
  String type = null;
  int status = 0;

  // check for parameter being either a list, scalar, or string
  if (msg.id() == 34)
   list = (OVwObjectIdList)msg.nextObject();
  else if (msg.id() == 35)
   status = msg.nextInt();
  else
   type = (String)msg.nextObject();
   
  // The id chooses the callback, and its bit, 0x400000000 to 0x2000000000, enables it.
  if (msg.id() == 34 && (eventMask & 0x400000000L) != 0)
   callback.OVwAttributeLocateCB(map, reqId, list);
  else if (msg.id() == 35 && (eventMask & 0x800000000L) != 0)
   callback.OVwSymbolStatusLocateCB(map, reqId, status);
  else if (msg.id() == 36 && (eventMask & 0x1000000000L) != 0)
   callback.OVwSymbolTypeLocateCB(map, reqId, type);
  else if (msg.id() == 37 && (eventMask & 0x2000000000L) != 0)
   callback.OVwSymbolLabelLocateCB(map, reqId, type);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchBusyCancel (OVwMsg msg)
 {
  // Bit 0x8000000000, the highest tested here, enables busy cancel.
  OVwMapInfo map = (OVwMapInfo)msg.firstObject();

  // Dispatch busy cancel callback to the callback.
  if ((eventMask & 0x8000000000L) != 0)
   callback.OVwBusyCancelCB(map);
  return 0;
 }

 //------------------------------------------------------------------

 private int dispatchMessage (OVwMsg msg)
 {
  int status;

  // Ids 1 to 39 are map events gated by eventMask. Ids 10001 and 10004 are gated by the action and
  // drop id lists instead.
  switch (msg.id())
  {
   case 1:
    status = dispatchEndSession (msg);
    break;

   case 2:
    status = dispatchSelectListChange (msg);
    break;

   case 3:
    status = dispatchMapOpen (msg);
    break;

   case 4:
    status = dispatchMapClose (msg);
    break;

   case 5:
    status = dispatchQueryAppConfig (msg);
    break;

   case 6:
    status = dispatchConfirmAppConfig (msg);
    break;

   case 7:
    status = dispatchQueryDescribe (msg);
    break;

   case 8:
    status = dispatchConfirmDescribe (msg);
    break;

   case 9:
    status = dispatchQueryAddSymbol (msg);
    break;

   case 10:
    status = dispatchConfirmAddSymbol (msg);
    break;

   case 11:
    status = dispatchQueryConnectSymbols (msg);
    break;

   case 12:
    status = dispatchConfirmConnectSymbols (msg);
    break;

   case 13:
    status = dispatchQueryDeleteSymbols (msg);
    break;

   case 14:
    status = dispatchConfirmDeleteSymbols (msg);
    break;

   case 15:
    status = dispatchConfirmDeleteObjects (msg);
    break;

   case 16:
    status = dispatchConfirmDeleteSubmaps (msg);
    break;

   case 17:
    status = dispatchConfirmCreateSymbols (msg);
    break;

   case 18:
    status = dispatchConfirmCreateObjects (msg);
    break;

   case 19:
    status = dispatchConfirmCreateSubmaps (msg);
    break;

   case 20:
    status = dispatchConfirmMoveSymbol (msg);
    break;

   case 21:
    status = dispatchConfirmManageObjects (msg);
    break;

   case 22:
    status = dispatchConfirmUnmanageObjects (msg);
    break;

   case 23:
    status = dispatchConfirmHideSymbols (msg);
    break;

   case 24:
    status = dispatchConfirmUnhideSymbols (msg);
    break;

   case 25:
    status = dispatchSymbolStatusChange (msg);
    break;

   case 26:
    status = dispatchObjectStatusChange (msg);
    break;

   case 27:
    status = dispatchCompoundStatusChange (msg);
    break;

   case 28:
    status = dispatchCapabilityChange (msg);
    break;

   case 29:
    status = dispatchUserSubmapCreate (msg);
    break;

   case 30:
    status = dispatchSubmapOpen (msg);
    break;

   case 31:
    status = dispatchSubmapClose (msg);
    break;

   case 32:
    status = dispatchSubmapChange (msg);
    break;

   case 33:
    status = dispatchSymbolChange (msg);
    break;

   // attribute, status, type and label locate
   case 34:
   // The four locate ids share one handler, which reads msg.id() again to decode its third field.
   case 35:
   case 36:
   case 37:
    status = dispatchLocate (msg);
    break;

   case 38:
    status = dispatchConfirmDeleteSymbolAlert (msg);
    break;

   case 39:
    status = dispatchBusyCancel (msg);
    break;

   case 10004:	   
    status = dispatchDrop(msg);
    break;

   case 10001:
    status = dispatchAddAction(msg);
    break;
   
   // Unknown ids reach no callback and yield -1, which run ignores.
   default:
    // Discard message
    status = -1;
    break;
  }

  return status;
 }

 //------------------------------------------------------------------
 // Set the callback (only once) and a non-zero event mask
 //------------------------------------------------------------------
 
 public void setEventHandler (long eventMask, ICallback eventHandler) 
 {
  // The first non-null handler is kept, and later calls cannot replace it. A zero mask leaves the
  // current mask unchanged, so bits are cleared only through removeFromEventHandler.
  if (callback == null) 
   callback = eventHandler;
   
  if (eventMask != 0)
   this.eventMask = eventMask;
 }
 
 //------------------------------------------------------------------
 // remove bits from the event mask
 //------------------------------------------------------------------

 public void removeFromEventHandler (long eventMask) 
 {
  // Example: a mask of 0x18 (map open and close) minus 0x8 leaves 0x10, so only map close is
  // dispatched.
  this.eventMask &= ~eventMask; // clear the bits from the mask
 }

 //------------------------------------------------------------------
 // method used to track action callback ids
 //------------------------------------------------------------------
 
 public void addToActionList (String actionId)
 {
  // A Vector keeps duplicates. An id added twice stays registered until removed twice, since
  // removeElement drops only the first match.
  actionList.addElement(actionId);
 }

 //------------------------------------------------------------------
 // method used to remove action callback ids
 //------------------------------------------------------------------

 public void removeFromActionList (String actionId)
 {
  actionList.removeElement(actionId);
 }

 //------------------------------------------------------------------
 // method used to add drop callback ids
 //------------------------------------------------------------------
 
 public void addToDropList (String dropId)
 {
  // The same duplicate rule as the action list applies.
  dropList.addElement(dropId);
 }

 //------------------------------------------------------------------
 // method used to remove drop callback ids
 //------------------------------------------------------------------

 public void removeFromDropList (String dropId)
 {
  dropList.removeElement(dropId);
 }
}
