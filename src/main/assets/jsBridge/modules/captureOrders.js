window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.captureOrders = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'captureOrders', data: data || {}, cb: cb || '', cd: cd || ''}));
};
