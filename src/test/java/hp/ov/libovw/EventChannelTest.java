/*
 * Runs a client EventChannel and its EventDispatcher against a second EventChannel that plays the
 * server over a loopback socket. The server side writes OVwMsg events with send, and the client's
 * reader thread queues them. The dispatcher then calls a proxy ICallback that records each call as
 * a string in calls. deliver ends every batch with an end session event, so a test knows when its
 * batch has been handled. Tests start the reader and dispatcher themselves, so lists can be filled
 * before any event arrives.
 */
package hp.ov.libovw;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The client's EventChannel and dispatcher against a server-side EventChannel
// over a loopback socket.

public class EventChannelTest
{
 ServerSocket listener;
 EventChannel client, server;
 Thread reader;
 EventDispatcher dispatcher;
 /**
  * Filled from the dispatcher thread; a blocking queue lets deliver wait with a timeout.
  */
 BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
 OVwMapInfo map = new OVwMapInfo();

 @Before
 public void connect() throws Exception
 {
  InetAddress loopback = InetAddress.getLoopbackAddress();
  // Port 0 picks a free port, and backlog 1 lets the client connect before accept runs on this
  // thread.
  listener = new ServerSocket(0, 1, loopback);
  client = new EventChannel(new Socket(loopback, listener.getLocalPort()));
  server = new EventChannel(listener.accept());
  // Created but not started, because some tests read the client channel directly and a running
  // reader would race them for the bytes.
  reader = new Thread(client);
  dispatcher = new EventDispatcher(client);
 }

 @After
 public void close() throws Exception
 {
  // This is the same pair as in stopFlagAndInterruptEndAWaitingDispatcher; the interrupt reaches a
  // dispatcher blocked in getEvent, which then returns null.
  dispatcher.setStopFlag();
  dispatcher.interrupt();
  client.shutdown();
  server.shutdown();
  listener.close();
 }

 //------------------------------------------------------------------
 // A callback that puts "name arg arg ..." on the queue; fields other than
 // strings and numbers show as their class name.
 //------------------------------------------------------------------

 static ICallback recorder (final BlockingQueue<String> queue)
 {
  return (ICallback)Proxy.newProxyInstance(ICallback.class.getClassLoader(),
   new Class[] {ICallback.class}, new InvocationHandler()
   {
    public Object invoke (Object proxy, Method method, Object params[])
    {
     String call = method.getName();
     // Every ICallback method takes parameters, so params is never null here.
     for (Object p : params)
      call += " "+(p == null || p instanceof String || p instanceof Number || p instanceof Boolean
                   ? p : p.getClass().getSimpleName());
     queue.add(call);
     return null;
    }
   });
 }

 static OVwMsg event (int id, Object... fields)
 {
  OVwMsg msg = new OVwMsg(id);
  for (Object f : fields)
   msg.add(f);
  return msg;
 }

 // Starts the reader and the dispatcher, with end session always on.
 void start (long mask)
 {
  dispatcher.setEventHandler(mask | 2, recorder(calls));
  reader.start();
  dispatcher.start();
 }

 // Sends the events, then an end session, and returns the calls before it.
 List<String> deliver (OVwMsg... msgs) throws Exception
 {
  for (OVwMsg m : msgs)
   m.send(server);
  // End session is id 1; its int field 1 arrives as dying true, the string the loop below watches
  // for.
  event(1, 1).send(server);
  List<String> got = new ArrayList<String>();
  for (;;)
  {
   // Waits up to 5 seconds per call, so a lost event fails the test instead of hanging it.
   String call = calls.poll(5, TimeUnit.SECONDS);
   assertNotNull("no end session", call);
   if (call.equals("OVwEndSessionCB true"))
    return got;
   got.add(call);
  }
 }

 //------------------------------------------------------------------

 @Test
 public void mapEventsFollowTheMask() throws Exception
 {
  // One bit per event id: 0x18 is 1 << 3 plus 1 << 4, which selects ids 3 and 4.
  start(0x18); // map open and close
  // The assertions below show that a zero mask with a new recorder changes nothing: later calls
  // still reach calls, with both bits still set.
  dispatcher.setEventHandler(0, recorder(new LinkedBlockingQueue<String>()));
  OVwMsg open = event(3, map, new OVwFieldBindList(), 5);
  OVwMsg close = event(4, map, 7, 9);
  OVwMsg select = event(2, map);
  // Select (id 2, bit 0x4) is outside the mask and id 99 matches no callback, so neither shows up.
  assertEquals(Arrays.asList("OVwMapOpenCB OVwMapInfo OVwFieldBindList 5",
                             "OVwMapCloseCB OVwMapInfo 7 9"),
               deliver(open, select, event(99, "x"), close));
  // Clears bit 0x8 only, so open stops and close still comes.
  dispatcher.removeFromEventHandler(0x8);
  assertEquals(Arrays.asList("OVwMapCloseCB OVwMapInfo 7 9"), deliver(open, close));
 }

 @Test
 public void actionsFollowTheActionList() throws Exception
 {
  dispatcher.addToActionList("a");
  // Added twice: the first removal below still leaves a's action delivered, and only the second
  // stops it.
  dispatcher.addToActionList("a");
  start(0);
  OVwMsg a = event(10001, "a", "label", new OVwObjectIdList(), 3, new StringVectorParm(), map, 4);
  OVwMsg b = event(10001, "b", "label", new OVwObjectIdList(), 3, new StringVectorParm(), map, 4);
  assertEquals(Arrays.asList("OVwAddActionCB a label OVwObjectIdList 3 StringVectorParm OVwMapInfo 4"),
               deliver(a, b));
  dispatcher.removeFromActionList("a");
  assertEquals(1, deliver(a).size());
  dispatcher.removeFromActionList("a");
  assertEquals(0, deliver(a).size());
 }

 @Test
 public void dropsFollowTheDropList() throws Exception
 {
  dispatcher.addToDropList("d");
  start(0);
  OVwMsg d = event(10004, "d", new OVwSymbolIdList(), 10, 20, 3, map, 4);
  OVwMsg e = event(10004, "e", new OVwSymbolIdList(), 10, 20, 3, map, 4);
  assertEquals(Arrays.asList("OVwDropCB d OVwSymbolIdList 10 20 3 OVwMapInfo 4"), deliver(d, e));
 }

 @Test
 public void locateFollowsIdAndMask() throws Exception
 {
  // 0x1000000000 is 1 << 36, the type locate id.
  start(0x1000000000L); // type locate only
  OVwMsg list = event(34, map, 1, new OVwObjectIdList());
  OVwMsg status = event(35, map, 2, 6);
  OVwMsg type = event(36, map, 3, "router");
  OVwMsg label = event(37, map, 4, "r1");
  assertEquals(Arrays.asList("OVwSymbolTypeLocateCB OVwMapInfo 3 router"),
               deliver(list, status, type, label));
  // 0x3c00000000 sets bits 34 to 37, and with a null callback the recorder stays in use.
  dispatcher.setEventHandler(0x3c00000000L | 2, null);
  assertEquals(Arrays.asList("OVwAttributeLocateCB OVwMapInfo 1 OVwObjectIdList",
                             "OVwSymbolStatusLocateCB OVwMapInfo 2 6",
                             "OVwSymbolTypeLocateCB OVwMapInfo 3 router",
                             "OVwSymbolLabelLocateCB OVwMapInfo 4 r1"),
               deliver(list, status, type, label));
 }

 @Test(timeout = 10000)
 public void stopFlagAndInterruptEndAWaitingDispatcher() throws Exception
 {
  start(0);
  // WAITING means the dispatcher is blocked for its next event, so the stop is tested on a thread
  // that is idle.
  while (dispatcher.getState() != Thread.State.WAITING)
   Thread.sleep(10);
  dispatcher.setStopFlag();
  dispatcher.interrupt();
  dispatcher.join(5000);
  assertFalse(dispatcher.isAlive());
 }

 //------------------------------------------------------------------

 @Test
 public void sendAndWaitIsOneRoundTrip() throws Exception
 {
  reader.start();
  // The session id is static and goes out as extra in every ReplyMsg, whichever thread sends it.
  ReplyMsg.setSessionId(4);
  final ReplyMsg sent = new ReplyMsg(3);
  Thread waiter = new Thread()
  {
   public void run()
   {
    try {sent.sendAndWait(client);} catch (LibOvwException e) {}
   }
  };
  waiter.start();

  ReplyMsg got = new ReplyMsg();
  got.receive(server);
  assertEquals(3, got.status);
  assertEquals(4, got.extra); // the client's session id
  // Still alive, because sendAndWait blocks until a reply comes back through the client's reader.
  assertTrue(waiter.isAlive());

  // Changed before the server answers, so extra 8 in sent proves the field was overwritten by the
  // reply.
  ReplyMsg.setSessionId(8);
  new ReplyMsg(5).send(server);
  waiter.join(5000);
  assertFalse(waiter.isAlive());
  assertEquals(5, sent.status);
  assertEquals(8, sent.extra);
 }

 @Test
 public void peekLeavesTheIntAndShutdownEndsTheReader() throws Exception
 {
  server.sendInt(42);
  server.flushQueue();
  // The peek reads without consuming, so receiveInt gets the same 42.
  assertEquals(42, client.peekInt());
  assertEquals(42, client.receiveInt());

  reader.start();
  client.shutdown();
  reader.join(5000);
  assertFalse(reader.isAlive());
  // After shutdown the channel reads 0 rather than throwing.
  assertEquals(0, client.receiveInt());
 }

 @Test(timeout = 10000)
 public void receiveEndsWhenThePeerResets() throws Exception
 {
  server.sendInt(42);
  server.flushQueue();
  // Linger 0 makes close reset the connection instead of ending it normally.
  server.socket.setSoLinger(true, 0);
  server.socket.close();
  // Only 4 bytes were sent, so the 8 asked for cannot all arrive; the read has to return short
  // rather than block.
  assertTrue(client.receiveBytes(8, new byte[8]) < 8);
 }
}
