package hp.ov.libovw;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.Arrays;

// Connects to the map server on localhost and prints each event that the
// mask and ids let through, until the session ends.
// Usage: Example port eventMask(hex) actionId dropId

class Example
{
 public static void main (String args[]) throws Exception
 {
  EventChannel channel = new EventChannel(new Socket("localhost", Integer.parseInt(args[0])));
  new Thread(channel).start();

  ReplyMsg reply = new ReplyMsg(0);
  reply.sendAndWait(channel);
  ReplyMsg.setSessionId(reply.extra);
  System.out.println("session "+reply.extra);

  final EventDispatcher dispatcher = new EventDispatcher(channel);
  ICallback callback = (ICallback)Proxy.newProxyInstance(ICallback.class.getClassLoader(),
   new Class[] {ICallback.class}, new InvocationHandler()
   {
    public Object invoke (Object proxy, Method method, Object params[])
    {
     System.out.println(method.getName()+" "+Arrays.toString(params));
     if (method.getName().equals("OVwEndSessionCB"))
      dispatcher.setStopFlag();
     return null;
    }
   });
  // End session (0x2) is what stops the example.
  dispatcher.setEventHandler(Long.parseLong(args[1], 16) | 0x2, callback);
  dispatcher.addToActionList(args[2]);
  dispatcher.addToDropList(args[3]);
  dispatcher.start();
  dispatcher.join();

  new ReplyMsg(0).sendAndWait(channel);
  channel.shutdown();
 }
}
