window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.collectionOperation = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'collectionOperation', data: data || {}, cb: cb || '', cd: cd || ''}));
};
