/*
 * Connects an Android app to a RabbitMQ server, receiving messages on a background thread and
 * sending them on demand. createBroker must run first because it builds the shared
 * ConnectionFactory and the receive thread. StartRecieve then runs that thread, which declares a
 * durable topic exchange, binds an auto-delete queue under a fixed key, takes deliveries one at a
 * time, posts each to the caller's Handler and acknowledges it. Connect and loop failures go
 * through reStartReceive, which tears down, waits ten seconds and starts a fresh thread.
 * SendString publishes over a short-lived connection per message, while SendObject serializes an
 * object over the shared connection and a lazily made send channel.
 */
package com.health.doctor.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.MessageProperties;
import com.rabbitmq.client.QueueingConsumer;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/*
 * receives messages from the rabbitMQ queue and forwards them to the handler passed in createBroker
 */
public class MessageBroker {

    /**
     * Message code posted to the caller's Handler; the receive loop sets obj to an Object[] of
     * body text, receive count, uid received bytes, send count and uid sent bytes, while
     * CustomQueueConsumer sets obj to the plain String.
     */
    public static final int QUEUE_RECV_MSG = 9090; ///< received msg 
    public static final int QUEUE_SEND_MSG = 9091;
    /**
     * Message code that mHandler answers with a full receive restart.
     */
    public static final int SERVER_SEND_RECONNECT = 8091;
    protected static final String HANDLER_TEST = null;
    protected static final String TAG = "RabbitMQ.Broker";
    public static final String EBAG_DIRECT = "ebag.direct";
    public static final String EBAG_FANOUT = "ebag.fanout";
    
    private ConnectionFactory connFactory;
    private Connection connection;
    private Context mCon = null;
    private Channel sendChannel;
    
    /**
     * receiveNum is incremented after each post, so the first delivered message carries 0 and the
     * second carries 1.
     */
    private long receiveNum = 0;
    private long sendNum = 0;
    /**
     * Totals read from TrafficStats for the app uid on each delivery, so they cover all of that
     * uid's traffic, not only this broker's.
     */
    private long receiveBytes = 0;
    private long sendBytes = 0;
    
    private Channel channel;        ///< recv message channel
    /**
     * Cleared by ModifyServerConfig so that a loop whose connection is closed beneath it breaks
     * without scheduling a second restart; set back to true each time a receive thread reaches its
     * loop.
     */
    private boolean needReconnect = true;
    private String hostName = "192.168.1.25";
    private int portNumber = 5672;
    private String userName = "ebag";
    private String passWord = "YOUR_PASSWORD";
    private String virtualHost = "ebag";

    private String exchageName = "ebag.direct";
    private String token = "";
    private String routingKey = "";

    /**
     * Looked up in createBroker for TrafficStats; stays 0 if the lookup fails.
     */
    private int uid = 0;
    /**
     * Volatile because callers and reStartReceive write it while the receive thread reads it on
     * every pass.
     */
    private volatile boolean recieveLoop = true;
    
    private Handler otherHander;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the broker, and reStartReceive's ten-second sleep blocks that thread when it is triggered
     * here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SERVER_SEND_RECONNECT:
                    reStartReceive();
                    break;
                default:
                    break;
            }
        }
    };
    
	private CustomQueueConsumer cQueueConsumer;
	private Thread rabbitServer;
	private String queueName;
	///send msg thread
	class sendThread extends Thread{
		String message;
		String clientname;
		String exchangName1;
		String queueName;
		public sendThread(String desc,String clientname,String exchangName,String queueName){
			this.message = desc;
			this.clientname = clientname;
			this.exchangName1 = exchangName;
			this.queueName = queueName;
		}

		@Override
		public void run() {
			if(!this.message.equals("")){
				Channel senchan = null;
				Connection sendCon = null;
				try {
			        ConnectionFactory factory = new ConnectionFactory();
			        factory.setHost(hostName);
			        factory.setPort(portNumber);
			        factory.setUsername(userName);
			        factory.setPassword(passWord);
			        factory.setVirtualHost(virtualHost);
			        sendCon = factory.newConnection();
					senchan = sendCon.createChannel();
					String subsKey = "key_real_heart";
                    Log.d(TAG, "SendMessage subscriptionKey:"+subsKey);
                    // mandatory and immediate are both false; the body is sent as UTF-8 bytes with
                    // persistent text/plain properties.
                    senchan.basicPublish(exchageName, subsKey,false,false, MessageProperties.PERSISTENT_TEXT_PLAIN, this.message.getBytes("utf-8"));
                    // Counts only publishes that returned without throwing; the receive loop reads
                    // this value from another thread.
                    sendNum++;
					senchan.close();
					sendCon.close();
		        } catch (IOException e) {
		        	e.printStackTrace();
		        	Log.e(TAG, "SendMessage error==>"+e.getCause());
		        } catch (Exception e) {
		        	e.printStackTrace();
		        	Log.e(TAG, "SendMessage error==>"+e.getCause());
		        }
			}
		}
	}  

    public MessageBroker(Context con) {
    	mCon = con;
        // Stores the device's ANDROID_ID as the token.
        this.token = Settings.Secure.getString(mCon.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
    
    public String getHostName(){
    	return this.hostName;
    }
    
    public synchronized void stopRecieve(){
    	Log.d(TAG, "stopRecieve...");
    	if(this.rabbitServer != null){
    		if(this.rabbitServer.isAlive()){
                // The flag is set before the interrupt, so the InterruptedException caught in the
                // loop leads back to a false check and an exit that closes the receive channel.
                this.recieveLoop = false;
    			this.rabbitServer.interrupt();
    		}
    		// Spins without sleeping until the thread ends; because this method holds the broker's
    		// monitor, other synchronized calls on the broker wait as well.
    		while(this.rabbitServer.isAlive()){
    			//wait for rabbitServer Thread end
    		}
    		// Nulling the field lets StartRecieve build a new thread, since a finished Thread
    		// cannot be started again.
    		this.rabbitServer = null;
    	}
    }
    
    public void CloseConnection(){
    	Log.d(TAG, "CloseConnection...");
    	try{
    		// The receive thread is stopped first so the loop is not in the middle of a delivery
    		// while its channel is being closed.
    		stopRecieve();
    		CloseSendChannel();
    		CloseChannel();
    		synchronized(this){
    		    if(this.connection != null){
    	            this.connection.close();
    	            this.connection = null;
    		    }
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    		Log.e(TAG, "CloseConnection error==>"+e.getCause());
    	}
    }
    
    public void setHostName(String hostname) {
		this.hostName = hostname;
	}
     
    public boolean isRecieveLoop() {
		return recieveLoop;
	}

	public void setRecieveLoop(boolean recieveLoop) {
		this.recieveLoop = recieveLoop;
	}
    
    public ConnectionFactory getConnFactory() {
        return connFactory;
    }

    public Connection getConnection() {
        return connection;
    }
    
    public Channel getSendChannel() {
        return sendChannel;
    }
    
    
    public Channel getChannel() {
		return channel;
	}
    
    public String getExchageName() {
		return exchageName;
	}

    /**
     * Closes the receive channel and connection, ignoring close failures, clears both fields,
     * stops the loop, sleeps 10*1000 = 10000 ms and starts a new receive thread. When the receive
     * thread calls this after a failure, the old thread does the waiting and launches its own
     * successor.
     */
    private void reStartReceive(){
		if(this.connection != null){
			try{
				if(this.channel != null && this.channel.isOpen()){
					this.channel.close();
				}
				if(this.connection != null && this.connection.isOpen()){
				    this.connection.close();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			this.connection = null;
			this.channel = null;
		}
		Log.i(TAG, "RabbitServer will restart in 10 seconds ...");
		this.recieveLoop = false;
		try {
			Thread.sleep(10*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Clearing the field makes StartRecieve create a new thread instead of trying to start the
		// old one.
		this.rabbitServer = null;
		this.StartRecieve();
	}
    
	/**
	 * Builds the receive thread and stores it in rabbitServer without starting it; StartRecieve
	 * starts it.
	 */
	public Thread MakeRabbitRecvThread(){
		Log.d(TAG, "MakeRabbitRecvThread...");
		this.rabbitServer = new Thread(new Runnable(){
		    @Override
		    public void run() {
		    	Log.d(TAG, "rabbitServer start...");
		    	recieveLoop = true;
		    	try{
			    	synchronized(this){
				    	connection = connFactory.newConnection();
					    channel = connection.createChannel();
			    	}
			    	try{
				    	// A failure here is only logged, and setup continues with the queue.
				    	channel.exchangeDeclare(exchageName,"topic",true);
				    	Log.d(TAG, "exchangeDeclare :"+exchageName);
			    	}catch(Exception e){
		    			Log.e(TAG, "exchangeDeclare failure==>"+e.getCause());
			    	}
			    	try{
			    		// The queue is non-durable, non-exclusive and auto-delete, so the server
			    		// can drop it once its last consumer is gone.
			    		channel.queueDeclare(queueName,false,false,true,null);
		                Log.d(TAG, "queueDeclare :"+queueName);
			    	}catch(Exception e){
		    			Log.e(TAG, "queueDeclare failure==>"+e.getCause());
			    	}
	                String subsKey = "key_real_heart";
	                // Unlike the two declares, a bind failure reaches the outer catch and triggers
	                // a restart.
	                channel.queueBind(queueName, exchageName, subsKey);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    		Log.e(TAG, "connect to rabbitServer failure==>"+e.getCause());
		    		// Returns after the restart so this thread ends; reStartReceive has already
		    		// started a replacement.
		    		reStartReceive();
		    		return;
		    	}
				// Manual acknowledgement: each delivery stays unacknowledged until basicAck below,
				// which runs only when a caller Handler is set.
				boolean autoAck = false;  
				// Create a new QueueingConsumer
				QueueingConsumer consumer = new QueueingConsumer(channel);
				try {
					Log.d(TAG, "rabbitServer bind consumer...");
					channel.basicConsume(queueName, autoAck, consumer);
				} catch (IOException e1) {
					e1.printStackTrace();
					Log.e(TAG, "rabbitServer bind consumer failure==>"+e1.getCause());
				}
		    	Log.d(TAG, "<<<====rabbitServer start succeed!!");
		    	needReconnect = true;
		        while (recieveLoop) {  
		        	try{
		        		// Wait for next delivery
		            	QueueingConsumer.Delivery delivery = consumer.nextDelivery();
		                if (otherHander != null) {
		                	try {
				                String result = new String(delivery.getBody(), "utf-8");
                                receiveBytes = TrafficStats.getUidRxBytes(uid);
                                sendBytes = TrafficStats.getUidTxBytes(uid);
				                // The counts are read before receiveNum is incremented, so each
				                // message carries the number of messages posted before it.
				                Message msg = otherHander.obtainMessage(QUEUE_RECV_MSG, new Object[]{result,receiveNum,receiveBytes, sendNum, sendBytes});
				                otherHander.sendMessage(msg); 
				                Log.i(TAG, "Message: "+result+" received.");
				                receiveNum++;
			                }catch(Exception ee){
				                Log.e(TAG, "Message: received. convert error==>"+ee.getCause());
			                }
			                try{
			                	// Runs even when conversion or posting failed, so such a message
			                	// is still acknowledged; false acknowledges only this delivery
			                	// tag.
			                	channel.basicAck(delivery.getEnvelope().getDeliveryTag(), false); // acknowledge this delivery
			                }catch(IOException e){
			                	e.printStackTrace();
			                }
		                }
		        	}catch(InterruptedException e){
		        		// interrupted: re-check the loop flag
		        	}catch(Exception ex){
		        		ex.printStackTrace();
		        		Log.e(TAG, "rabbitServer Collapsed.==>"+ex.getCause());
		        		// Other errors, such as a closed connection, restart reception unless
		        		// ModifyServerConfig has already done so; the loop is left either way.
		        		if(needReconnect){
                            reStartReceive();
		        		}
		        		break;
		        	}
		        }
		        try{
                    Log.d(TAG, "rabbitServer close ...");
		        	// After the loop ends, the channel is closed and the field cleared; errors are
		        	// only printed before the thread finishes.
		        	channel.close();
		        	channel = null;
		        }catch(Exception e){
		        	e.printStackTrace();
		        }
		    }  
		});
    	return this.rabbitServer;
    }

    /*
     * create rabbitMQ instance and make recieve thread and register QueueConsumer
     */
    public void createBroker(
    		Handler otherHander,
    		String queueName
    		){
		// Passing nulls keeps the field defaults for exchange, host, user, password and virtual
		// host.
		this.createBroker(otherHander, queueName, null,null,null,null, null);
    }
    
    public void createBroker(
    		Handler otherHander,
    		String queueName,
    		String exchageName,
    		String hostName,
    		String userName,
    		String passWord,
    		String virtualHost
    		){
    	// Null arguments keep the current field values. The factory is built from the merged
    	// values and the fixed port, the app's uid is looked up for traffic stats, and the receive
    	// thread is built but not started.
    	Log.d(TAG, "MessageBroker init====>>>");
		this.otherHander = otherHander;
		this.queueName = queueName;
        if(exchageName != null){
        	this.exchageName = exchageName;
        }
        if(hostName != null){
        	this.hostName = hostName;
        }
        if(userName != null){
        	this.userName = userName;
        }
        if(passWord != null){
        	this.passWord = passWord;
        }
        if(virtualHost != null){
        	this.virtualHost = virtualHost;
        }
		connFactory =  new ConnectionFactory();
        connFactory.setHost(this.hostName);
        connFactory.setPort(this.portNumber);
        connFactory.setUsername(this.userName);
        connFactory.setPassword(this.passWord);
        connFactory.setVirtualHost(this.virtualHost);
        
		cQueueConsumer = new CustomQueueConsumer();
	    try {
	    	    ApplicationInfo ai = mCon.getPackageManager().getApplicationInfo("com.brohealth.boxiekehuduan", PackageManager.GET_ACTIVITIES);
	    	    Log.d(TAG, "process uid:"+ai.uid);
	    	    uid = ai.uid;
	    } catch (Exception ex){
	    	    ex.printStackTrace();
	    	    Log.e(TAG, "Create connection failure==>"+ex.getMessage());
	    }
        this.MakeRabbitRecvThread();
    }
    
    public void ModifyServerConfig(
    		String hostName,
    		String userName,
    		String passWord,
    		String virtualHost
    		){
        // Only non-null settings are applied, to the factory made by createBroker, so createBroker
        // must already have run; the port is unchanged.
        if(hostName != null){
        	this.hostName = hostName;
        }
        if(userName != null){
        	this.userName = userName;
        }
        if(passWord != null){
        	this.passWord = passWord;
        }
        if(virtualHost != null){
        	this.virtualHost = virtualHost;
        }
        this.connFactory.setHost(this.hostName);
        this.connFactory.setUsername(this.userName);
        this.connFactory.setPassword(this.passWord);
        this.connFactory.setVirtualHost(this.virtualHost);
    	this.needReconnect = false;
    	// Restarts reception on the calling thread, which blocks it for ten seconds.
    	this.reStartReceive();
    }
    
    public synchronized void StartRecieve(){
    	// Starts the stored thread when it is not running, or builds one when the field is null;
    	// being synchronized keeps concurrent calls from starting the same field's thread twice.
    	if(this.rabbitServer != null){
    		if(!this.rabbitServer.isAlive()){
    			this.recieveLoop = true;
    			this.rabbitServer.start();
    		}
    	}else{
    		this.rabbitServer = this.MakeRabbitRecvThread();
        	if(!this.rabbitServer.isAlive()){
        		this.recieveLoop = true;
        		this.rabbitServer.start();
        	}
    	}
    }
    
    public void CloseSendChannel(){
    	Log.d(TAG, "CloseSendChannel...");
    	try{
        	synchronized(this){
    	        if(this.sendChannel!= null){
    	        	// The channel is closed and nulled only when it is open; a channel that is
    	        	// already closed stays in the field.
    	        	if(this.sendChannel.isOpen()){
    	        		this.sendChannel.close();
    	        		this.sendChannel = null;
    	        	}
    	        }
        	}
    	}catch(IOException e){
    		e.printStackTrace();
    		Log.e(TAG, "CloseSendChannel error==>"+e.getCause());
    	}
    }
    
    public void CloseChannel(){
    	Log.d(TAG, "CloseChannel...");
    	try{
        	synchronized(this){
    	        if(this.channel!= null){
    	        	// As with the send channel, only an open channel is closed and cleared.
    	        	if(this.channel.isOpen()){
    	        		this.channel.close();
    	        		this.channel = null;
    	        	}
    	        }
        	}
    	}catch(IOException e){
    		e.printStackTrace();
    		Log.e(TAG, "CloseChannel error==>"+e.getCause());
    	}
    }
    
	public void SendObject(Object obj, String exchangName, String queueName) {
		Log.d(TAG, "SendObject...");
		ByteArrayOutputStream ob = null;
		ObjectOutputStream os = null;
		
    	try {
    		ob = new ByteArrayOutputStream();
        	// Reuses the shared connection, creating the connection and the send channel under the
        	// broker's lock on first use.
        	synchronized(this){
        	    if(this.connection == null)
        	        this.connection = connFactory.newConnection();
        	    if(this.sendChannel == null)
        	        this.sendChannel = connection.createChannel();
        	}
			// Serializes obj with Java object serialization into the in-memory buffer.
			os =  new ObjectOutputStream(ob);
			os.writeObject(obj);
		    os.flush(); 
    	    sendChannel.exchangeDeclare(exchangName,"direct",true);
    	    // Publishes to the default exchange with queueName as the routing key, so the bytes go
    	    // straight to the queue of that name; the exchange declared just above is not used for
    	    // routing.
    	    sendChannel.basicPublish("", queueName,MessageProperties.PERSISTENT_TEXT_PLAIN, ob.toByteArray());
    	    os.close();
    	    ob.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    		Log.e(TAG, "SendObject error==>"+e.getCause());
		} catch (Exception e) {
    		e.printStackTrace();
    		Log.e(TAG, "SendObject error==>"+e.getCause());
		}
	}
	
	///< put some msg to command queue for sending to rabbitMQ server
	public void SendString(String desc,String clientname,String exchangName,String queueName){
		// Each call starts its own thread, so several calls may publish in any order.
		Thread t = new sendThread(desc, clientname, exchangName, queueName);
		t.start();
	}

	///< Consumer
	class CustomQueueConsumer implements Consumer {

		@Override
		public void handleCancel(String consumerTag) throws IOException {
		    Log.i(TAG, "Consumer "+consumerTag +" handleCancel");
		}

		@Override
		public void handleCancelOk(String consumerTag) {
		    Log.i(TAG, "Consumer "+consumerTag +" handleCancelOk");
		}

		@Override
		public void handleConsumeOk(String consumerTag) {
			// Invoked when the consumer starts the consumption at the server
			// and the server responses it
		    Log.i(TAG, "handleConsumeOk:Consumer "+consumerTag +" registered");
		}

		@Override
		public void handleDelivery(String consumerTag, Envelope envelope,
				AMQP.BasicProperties properties, byte[] body) throws IOException {
			// When messages arrive ..
			try {
				// A decoding or posting failure is logged with the body length and not rethrown.
				String result = new String(body, "utf-8");
				Log.i(TAG, "Message: "+result+" received.");
				
				if(otherHander != null){ 
				    Message msg = otherHander.obtainMessage(QUEUE_RECV_MSG, result);
				    otherHander.sendMessage(msg);
				}
			}catch(Exception ee){
				Log.e(TAG, "Message: received,"+body.length+" bytes. convert to String error==>"+ee.getCause());
			}
		}

		@Override
		public void handleRecoverOk() {
			// Invoked when the consumer responses to the method recoverOk at the
			// server
		    Log.i(TAG, "Consumer handleRecoverOk");
		}

		@Override
		public void handleShutdownSignal(String consumerTag,
				ShutdownSignalException sig) {
			// Invoked when the channel or the connection of the consumer is shut down
		    Log.i(TAG, "Consumer "+consumerTag +" handleShutdownSignal");
		}
	}
}
